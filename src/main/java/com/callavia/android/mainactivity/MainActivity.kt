package com.callavia.android.mainactivity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.callavia.android.R
import com.callavia.android.mainactivity.fragment.ProfileFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The app's start: hosts the profile tab. The screens it asks for are not part of this app, so
 * each request only says so.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Only on a fresh start: after recreation the FragmentManager restores the profile
        // fragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frContainer, ProfileFragment())
                .commit()
        }

        // Each requested name only shows a toast; no screen is opened.
        viewModel.fragmentName.observe(this) { name ->
            Toast.makeText(this, getString(R.string.screen_not_in_app, name), Toast.LENGTH_SHORT).show()
        }
    }
}
