/*
 * Supplies the main layout to BaseActivity, which inflates and binds it. It adds nothing else.
 */
package com.melmeria.activity

import com.melmeria.R
import com.melmeria.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(){

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

}
