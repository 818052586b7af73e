package com.kh.kh.sanadat

import androidx.appcompat.app.AppCompatActivity

/**
 * Parent of the app's screens. Each screen sets its language itself in attachBaseContext
 * (applyLanguage with MySettings.lang).
 */
open class BaseActivity : AppCompatActivity()
