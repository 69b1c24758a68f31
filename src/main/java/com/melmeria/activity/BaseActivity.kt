/*
 * Gives data-binding activities a shared base. onCreate inflates the layout from getLayoutId,
 * binds it to the activity lifecycle, sets the status bar colour and relaxes the thread policy.
 */
package com.melmeria.activity

import android.os.Bundle
import android.os.StrictMode
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melmeria.R

abstract class BaseActivity<DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: DB

    protected abstract fun getLayoutId(): Int


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // Set the lifecycle owner to the activity itself
        binding.lifecycleOwner = this

        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.statusBarColor = ContextCompat.getColor(this, R.color.appColor)
        // permitAll lifts every StrictMode thread check, so disk or network work on the main
        // thread is not flagged.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
    }


    override fun onResume() {
        super.onResume()
    }
}
