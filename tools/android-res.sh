#!/bin/bash
# Unpacks the libraries' aars, compiles all resources with Debian's aapt into R classes and the
# resource APK that Robolectric reads, and writes Robolectric's test_config.properties.
set -e
JAVA_HOME="$1"
T=target
AARS=$T/aars
GEN=$T/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $GEN
RES_ARGS=()
PKGS=()
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in $AARS/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$AARS/x/$(basename "$aar" .aar)
    mkdir -p "$d"
    (cd "$d" && "$JAVA_HOME/bin/jar" xf "$OLDPWD/$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] && (cd $dest && "$JAVA_HOME/bin/jar" xf "$OLDPWD/$j")
    done
    rm -rf $dest/META-INF/*.kotlin_module.tmp 2>/dev/null || true
    [ $scope = test ] && continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 does not know three aapt2-only forms used in library resources.
      find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" \(name="android:\)/<attr \1/g' {} +
      find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
      RES_ARGS+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
  done
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${RES_ARGS[@]}" \
  -A src/main/assets --extra-packages "$EXTRA" -J $GEN -F $T/resources.ap_
"$JAVA_HOME/bin/javac" -nowarn -d $T/classes $(find $GEN -name '*.java')
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.callavia.android
PROPS
