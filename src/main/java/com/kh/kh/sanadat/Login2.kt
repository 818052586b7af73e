/*
 * Signs a user in by posting the username and password fields as form parameters to the "smsLogin"
 * endpoint under the stored base URL, and on a success reply stores the returned credentials in
 * shared preferences and closes the screen. attachBaseContext wraps the context in the saved
 * language before any resources are read, and onCreate binds the layout and wires the save button
 * to login. login creates one Volley queue on first use and keeps it in requestQueue, and
 * onDestroy stops and releases it. A progress dialog is shown before each request and dismissed on
 * every response path.
 */
package com.kh.kh.sanadat

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.kh.kh.sanadat.databinding.ActivityLogin2Binding
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import org.json.JSONException
import org.json.JSONObject

class Login2 : BaseActivity() {

    lateinit var binding: ActivityLogin2Binding
    private lateinit var originalBaseContext: Context
    /**
     * Null until the first login call, then reused by later calls; reset to null in onDestroy, so
     * a later login would build a fresh queue.
     */
    private var requestQueue: RequestQueue? = null

    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        val settings = MySettings.getInstance(newBase)
        // Resources fetched through getString afterwards come from the locale given by
        // settings.lang.
        super.attachBaseContext(newBase.applyLanguage( settings.lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogin2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // The up arrow this shows is handled in onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setDisplayShowHomeEnabled(true);
        binding.t2.setText(getString(R.string.fawrydesc))
        binding.save.setOnClickListener { login() }
        binding.vedioUrlLayout.vedioUrl.setOnClickListener {
            Dialogs.openUrl(this,"https://www.youtube.com/watch?v=FvoEyfgGO9k")
        }
    }

    override fun onDestroy() {
        // Stops the queue's dispatchers before the activity goes away; dropping the reference lets
        // the queue and its captured context be released.
        requestQueue?.stop()
        requestQueue = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routes the toolbar up arrow through the dispatcher so it acts like the system
                // back action.
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    fun login() {
        val setting = MySettings.getInstance(this)
        // The editor is captured by the success callback; nothing it holds is written until apply
        // runs there.
        val editor = setting.prefs.edit()
        Dialogs.showProgress(this,getString(R.string.pleasewait),getString(R.string.logining))
        val queue = requestQueue ?: Volley.newRequestQueue(this).also { requestQueue = it }
        // The path is appended with no separator, so settings.bu must already end where "smsLogin"
        // should follow.
        val url = setting.bu + "smsLogin"

        // Request a string response from the provided URL.
        val stringRequest = object : StringRequest(
            Method.POST, url,
            { response ->
                    try {
                        val jsonObj = JSONObject(response)
                        // Expects a reply like
                        // {"res":"success","data":{"username":"a","password":"b"}}, which stores
                        // un = "a" and pass2 = "b"; data is reparsed from its string form, so a
                        // nested object or a JSON string both work.
                        if (jsonObj.get("res").toString() == "success") {
                            val json2 = JSONObject(jsonObj.get("data").toString())
                            editor.putBoolean("login", true)
                            editor.putString("un", json2.get("username").toString())
                            editor.putString("pass2", json2.get("password").toString())
                            editor.apply()
                            Dialogs.dismissProgress()
                            Dialogs.loadToast(this,getString(R.string.logined))
                            this.finish()
                        } else {
                            Dialogs.loadToast(this,getString(R.string.userdataerror))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Dialogs.loadToast(this,e.message)

                    }
                // Runs after both the success and failure branches, so the dialog is closed
                // whether or not the login matched.
                Dialogs.dismissProgress()
            },
            { error ->
                Dialogs.loadToast(this,getString(R.string.connerror))
                Dialogs.dismissProgress()
            }) {
            // Volley builds the form-encoded body from this map, so the field values are read when
            // the request is sent, not when login was called.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["un"] = binding.username.text.toString()
                params["pass"] = binding.pw.text.toString()
                return params
            }
        }

        queue.add(stringRequest)
    }
}
