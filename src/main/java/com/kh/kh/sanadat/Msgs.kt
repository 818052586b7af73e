/*
 * Shows a paged list of sent text messages loaded from a server. refresh empties the shared list
 * and posts to the base URL plus "getSMS". getSMS sends the stored credentials through a lazily
 * created Volley queue, parses the JSON reply, appends rows to list and sets a new BaseAdapter1
 * over it. The adapter shows a "show more" button on the last row while nextUrl holds a link, and
 * clicking it calls getSMS with that link, so later pages add to the rows already loaded. The
 * queue is stopped and dropped in onDestroy.
 */
package com.kh.kh.sanadat

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.kh.kh.sanadat.databinding.ActivityMsgsBinding
import com.kh.kh.sanadat.databinding.MsgTeckitBinding
import com.kh.kh.sanadat.models.DBClass
import com.kh.kh.sanadat.models.Datum
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class Msgs : BaseActivity() {
    lateinit var binding: ActivityMsgsBinding
    private lateinit var originalBaseContext: Context

    /**
     * Wraps the incoming context with the saved language before the activity uses it, and keeps
     * the unwrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }
    /**
     * Shared by the activity and every adapter it creates: refresh clears it and each successful
     * page appends to it.
     */
    var list = ArrayList<Datum>()
    /**
     * Holds the response's "counter" value as text, which is also shown in bal.
     */
    var counter = "0"
    /**
     * Set by getSMS to the next page link, or to empty when no accepted link exists.
     */
    var nextUrl = ""
    /**
     * Null until the first getSMS call, and null again after onDestroy.
     */
    private var requestQueue: RequestQueue? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMsgsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.sentMsg)

        // Retry reloads from the first page, not from nextUrl.
        binding.retry.setOnClickListener {
            refresh()
        }

        refresh()
    }
    /**
     * Stops the queue's dispatchers and drops the reference, so any later getSMS would build a new
     * queue.
     */
    override fun onDestroy() {
        requestQueue?.stop()
        requestQueue = null
        super.onDestroy()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar Up arrow acts like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
    /**
     * Reads nextUrl from the enclosing activity each time a row is bound.
     */
    inner class BaseAdapter1(context: Context,var list:ArrayList<Datum>) : BaseAdapter() {
        var context: Context? = context
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        var db = DBClass(this@Msgs)
        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
            var view = view
            // A recycled row view is reused; bind then fetches the bindings for a new or a
            // recycled view alike.
            if (view == null) {
                val binding = MsgTeckitBinding.inflate(inflater, viewGroup, false)
                view = binding.root
            }
            val binding = MsgTeckitBinding.bind(view)

            val p = list[position]

            binding.custName.text = p.receiverName
            binding.msg.text = p.msg
            binding.HTdet.text = p.msgDate
            binding.phone.text = p.receiverNum
            // For a message "Hello" with msgCount 2, this reads "<msgsize> : 5 | <msgcount> : 2",
            // with the labels taken from string resources.
            binding.madin.text = getString(R.string.msgsize)+" : "+p.msg.length+" | "+
                    getString(R.string.msgcount)+" : "+p.msgCount


            // Only the last row can show the button; with 20 rows, position 19 shows it when
            // nextUrl is a non-empty value other than "null".
            if (position==(list.size-1) && nextUrl.isNotEmpty() && (nextUrl != "null"))
                binding.showmore.visibility = View.VISIBLE
            else
                binding.showmore.visibility = View.GONE


            // Set on every bind because views are recycled; nextUrl is read when the click
            // happens.
            binding.showmore.setOnClickListener {
                getSMS(nextUrl)
            }

            return view
        }
    }
    /**
     * msg is the URL the request is posted to.
     */
    fun getSMS(msg:String) {
        binding.nodata.visibility = View.GONE
        Dialogs.showProgress(
            this@Msgs,
            getString(R.string.pleasewait),
            getString(R.string.getdata)
        )
        val queue = requestQueue ?: Volley.newRequestQueue(this).also { requestQueue = it }
        val request: StringRequest = object : StringRequest(
                Method.POST, msg,
                Response.Listener { response1 ->
                    try {
                        val jsonObject = JSONObject(response1)
                        // Indexing a missing key throws JSONException, which the catch below turns
                        // into the getdataerror message.
                        val res = jsonObject["res"].toString()

                        if (res == "success") {
                            Log.e("res data", response1.toString())
                            val msgs = jsonObject["msgs"].toString()


                            // "msgs" is itself a JSON object, holding next_page_url and the data
                            // array.
                            val jsonObjectc = JSONObject(msgs)
                            counter = jsonObject["counter"].toString()
                            binding.bal.text = " " + counter + " "

                            val pageUrl = jsonObjectc["next_page_url"].toString()
                            nextUrl = if (hasBaseOrigin(pageUrl)) pageUrl else ""

                            val dataArray: JSONArray = jsonObjectc.optJSONArray("data")!!
                            var id: Long
                            var msg: String
                            var sender: Long
                            var receiver_num: String
                            var receiver_name: String
                            var date: String
                            var msg_count: Long
                            for (i in 0 until dataArray.length()) {
                                val itemObj = dataArray.getJSONObject(i)
                                // Numeric fields are read as strings and then converted to Long.
                                id = itemObj.optString("id").toLong()
                                msg_count = itemObj.optString("msg_count").toLong()
                                sender = itemObj.optString("sender").toLong()
                                msg = itemObj.optString("msg")
                                receiver_num = itemObj.optString("receiver_num")
                                receiver_name = itemObj.optString("receiver_name")
                                date = itemObj.optString("msg_date")

                                list.add(Datum(id, msg, sender, receiver_num, msg_count, date, receiver_name))
                            }
                            // A new adapter is set over the same list after every page, so the
                            // view covers all rows loaded so far.
                            val adp=BaseAdapter1(this@Msgs,list)
                            binding.custLv.adapter=adp
                            // An empty result after a successful reply shows the nodata panel and
                            // hides the retry button.
                            if (list.size == 0){
                                binding.nodata.visibility = View.VISIBLE
                                binding.retry.visibility= View.GONE
                            }
                            else
                                binding.nodata.visibility = View.GONE
                            Dialogs.dismissProgress()
                        } else {
                            // A non-success reply leaves list unchanged and shows the
                            // userdataerror text.
                            binding.nodata.visibility = View.VISIBLE
                            binding.nodatatv.text = getString(R.string.userdataerror)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        binding.nodata.visibility = View.VISIBLE
                        binding.nodatatv.text = getString(R.string.getdataerror)
                    }
                    Dialogs.dismissProgress()
                },
                Response.ErrorListener {
                    // Covers network and HTTP failures.
                    binding.nodata.visibility = View.VISIBLE
                    binding.nodatatv.text = getString(R.string.connerror)
                    Dialogs.dismissProgress()
                }

        ) { // posts the stored credentials as form parameters
            // Credentials are read from MySettings each time Volley builds the request body.
            override fun getParams(): Map<String, String> {
                val mySettings= MySettings.getInstance(this@Msgs)

                val un = mySettings.un
                val pass = mySettings.pass
                val map: MutableMap<String, String> = HashMap()
                map["un"] = un
                map["pass"] = pass

                return map
            }
        }
        queue.add(request)
    }

    private fun hasBaseOrigin(url: String): Boolean {
        val base = Uri.parse(MySettings.getInstance(this@Msgs).bu)
        val target = Uri.parse(url)
        return target.host != null &&
                target.scheme.equals(base.scheme, ignoreCase = true) &&
                target.host.equals(base.host, ignoreCase = true) &&
                target.port == base.port
    }

    /**
     * Detaches the adapter and empties the list before loading page one; any exception thrown
     * while starting the load is swallowed.
     */
    private fun refresh(){
        try {
            binding.custLv.adapter = null
            list.clear()
            getSMS(MySettings.getInstance(this@Msgs).bu + "getSMS")
        }catch (_:Exception){}
    }
}
