/*
 * Finds a paired Bluetooth receipt printer, remembers the user's choice, and prints PDF pages on
 * it as ESC/POS raster images, falling back to the Android print framework. check is the entry
 * point: it reads MySettings, asks for missing Bluetooth permissions one at a time, resolves the
 * saved device through getDevice and hands the file path to printImageWithCoroutines. It uses
 * printDocument instead when no device is found or Bluetooth printing is off.
 * printImageWithCoroutines renders pages on the IO dispatcher, connects through getPrinter, sends
 * each page through printTestContent2 in 200-pixel strips and reports the outcome on the main
 * thread. The printer choice is shared through MySettings: the selection list adapter writes
 * btAddress and btName, and getDevice reads btAddress back.
 */
package com.kh.kh.sanadat.models

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import com.dantsu.escposprinter.exceptions.EscPosEncodingException
import com.dantsu.escposprinter.exceptions.EscPosParserException
import com.dantsu.escposprinter.textparser.PrinterTextParserImg
import com.kh.kh.sanadat.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no instance state; every helper lives in the companion object and is called on the class.
 */
class BT {

    companion object {


        // Set when any page of the current Bluetooth job hit an ESC/POS error.
        @Volatile
        private var printFailed = false

        /**
         * Shows the btconerror message when the device has no Bluetooth adapter; callers then
         * return null.
         */
        fun nullAdapter(context: Context) {
            Dialogs.myDialob(
                context,
                "",
                context.getString(R.string.btconerror)
            )
        }

        /**
         * Shows the runbt message and launches the system request to turn Bluetooth on, with
         * request code 0. It does not wait for the answer: callers return null at once, so the
         * user has to start the action again once Bluetooth is on.
         */
        fun enalbleBt(
            context: Context,
            activity: Activity
        ) {
            val bt = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            val mess: String = context.getString(R.string.runbt)
            Dialogs.myDialob(
                context,
                "",
                mess
            )
            activity.startActivityForResult(bt, 0)
        }


        /**
         * Returns a copy of the paired devices, or null after reacting to the first problem found:
         * no adapter, missing BLUETOOTH_CONNECT on API 31 or later (askPermissionsBT), or
         * Bluetooth off. The checks run in that order, so only one reaction happens per call. Any
         * exception shows printersrcherror and also yields null, while having no paired devices
         * yields an empty list.
         */
        fun getDevicesList(
            context: Context,
            activity: Activity
        ): ArrayList<BluetoothDevice>? {
            return try {
                val bAdapter = BluetoothAdapter.getDefaultAdapter()

                if (bAdapter == null) {
                    nullAdapter(context)
                    null
                } else if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ) {
                    askPermissionsBT(activity)
                    null
                } else if (!bAdapter.isEnabled) {
                    enalbleBt(context, activity)
                    null
                } else {
                    val devices = bAdapter.bondedDevices
                    // Copying into an ArrayList gives MyBaseAdapter an indexable list.
                    val phones = ArrayList<BluetoothDevice>()
                    if (devices.isNotEmpty()) {
                        phones.addAll(devices)
                    }
                    phones
                }
            } catch (e: java.lang.Exception) {
                Dialogs.myDialob(
                    context,
                    "",
                    context.getString(R.string.printersrcherror)
                )
                null
            }
        }


        /**
         * Resolves the printer saved in MySettings.btAddress. With no saved address it opens the
         * selection dialog, shows printernotselected and returns null; a pick made there only
         * takes effect on the next call. Any exception, such as a malformed address rejected by
         * getRemoteDevice, shows printerconerror and returns null.
         */
        fun getDevice(
            context: Context,
            activity: Activity
        ): BluetoothDevice? {
            return try {
                val address = MySettings.getInstance(context).btAddress
                if (address.isNotEmpty()) {
                    val bAdapter = BluetoothAdapter.getDefaultAdapter()
                    if (bAdapter == null) {
                        nullAdapter(context)
                        null
                    } else if (!bAdapter.isEnabled) {
                        enalbleBt(context, activity)
                        null
                    } else {
                        val device = bAdapter.getRemoteDevice(address)
                        if (device == null) {
                            Dialogs.myDialob(
                                context,
                                "",
                                context.getString(R.string.printerconerror)
                            )

                            null
                        } else {
                            device
                        }
                    }
                } else {
                    // The list dialog gets the default empty action, so picking a printer only
                    // saves it; printing does not resume until it is started again.
                    selectPrinter(context, activity)
                    Dialogs.myDialob(
                        context,
                        "",
                        context.getString(R.string.printernotselected)
                    )
                    null
                }
            } catch (e: java.lang.Exception) {
                Dialogs.myDialob(
                    context,
                    "",
                    context.getString(R.string.printerconerror)
                )
                null
            }
        }

        /**
         * Opens a Bluetooth connection and wraps it in an ESC/POS printer at 203 DPI with 32
         * characters per line. page is the MySettings.page value: 3 selects 48 mm paper, any other
         * value 80 mm. Returns null for a null device or when connect throws
         * EscPosConnectionException.
         */
        fun getPrinter(mBluetoothDevice: BluetoothDevice?, page: Int): EscPosPrinter? {
            return if (mBluetoothDevice != null)
                try {
                    // Create a connection to the printer device
                    val printerConnection = BluetoothConnection(mBluetoothDevice).also {
                        it.connect()
                    }
                    EscPosPrinter(
                        printerConnection,
                        203,
                        if (page == 3) 48f else 80f,
                        32
                    )
                } catch (e: EscPosConnectionException) {
                    e.printStackTrace()
                    null
                }
            else null
        }


        /**
         * Shows a dialog listing paired devices; tapping one saves it, runs action and closes the
         * dialog. Nothing is shown when getDevicesList returns null, since it has already reacted.
         * Exceptions while building the dialog are ignored.
         */
        fun selectPrinter(
            context: Context,
            activity: Activity,
            action: () -> Unit = {
            }
        ) {
            try {
                val list = getDevicesList(context, activity)
                if (list != null) {

                    val builder =
                        AlertDialog.Builder(
                            context
                        )
                    val inflater = activity.layoutInflater
                    val con = inflater.inflate(R.layout.list_activity, null)
                    val mylist = con.findViewById(R.id.LV) as ListView
                    builder.setView(con)
                    val ad = builder.create()
                    ad.setTitle(context.getString(R.string.selectprinter))
                    ad.show()
                    // The adapter is given the dialog so a row click can dismiss it.
                    mylist.adapter = MyBaseAdapter(context, list, ad, action)
                }


            } catch (e: java.lang.Exception) {
            }
        }


        /**
         * Sends one page bitmap to an already connected printer. An ESC/POS exception stops the
         * remaining strips of this page and sets printFailed; the caller still goes on to the next
         * page.
         */
        private fun printTestContent2(printer: EscPosPrinter, bitmap: Bitmap) {
            try {
                // 576 px on 80 mm paper; 48 mm paper's head takes fewer (383 px at 203 DPI).
                val paperWidth = minOf(576, printer.printerWidthPx)

                // Resize the bitmap
                val originalWidth = bitmap.width
                val originalHeight = bitmap.height
                // Scales the page so its width is paperWidth, upscaling narrower pages too, and
                // keeps the aspect ratio. On 80 mm, a 1152x1600 page gives a factor of 0.5 and a
                // 576x800 image.
                val scaleFactor = paperWidth / originalWidth.toFloat()
                // toInt truncates, so an 801-row page at factor 0.5 becomes 400 rows.
                val newHeight = (originalHeight * scaleFactor).toInt()
                val resizedBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    (originalWidth * scaleFactor).toInt(),
                    newHeight,
                    true
                )

                val ditheredBitmap = resizedBitmap


                // Strip height in pixels; each strip is sent as its own image command. A 576x850
                // page gives strips starting at 0, 200, 400, 600 and 800, the last only 50 rows
                // tall.
                val printStts = 200

                // Break the bitmap into strips
                val bitmapHeight = resizedBitmap.height
                val bitmapWidth = resizedBitmap.width


                for (heightStart in 0 until bitmapHeight step printStts) {
                    // coerceAtMost trims the last strip so y plus height stays inside the bitmap,
                    // which createBitmap requires.
                    val strip = Bitmap.createBitmap(
                        ditheredBitmap,
                        0,
                        heightStart,
                        bitmapWidth,
                        (bitmapHeight - heightStart).coerceAtMost(printStts)
                    )


                    // Print the strip
                    printer.printFormattedText(
                        "[L]<img>${PrinterTextParserImg.bitmapToHexadecimalString(printer, strip)}</img>\n"
                    )
                }
            } catch (e: EscPosConnectionException) {
                e.printStackTrace()
                printFailed = true
            } catch (e: EscPosParserException) {
                e.printStackTrace()
                printFailed = true
            } catch (e: EscPosEncodingException) {
                e.printStackTrace()
                printFailed = true
            } catch (e: EscPosBarcodeException) {
                e.printStackTrace()
                printFailed = true
            }
        }


        /**
         * Prints the file whose path is passed as bitmap. Nothing happens when isPdf is set. With
         * connected equal to 1 it goes through Bluetooth; any other value sends the path to
         * printDocument and requires it to be non-null.
         */
        fun check(
            activity: Activity,
            context: Context,
            bitmap: String?
        ) {
            val conf = MySettings.getInstance(context)
            if (!conf.isPdf) {
                if (conf.connected == 1) {
                    // Each branch requests one missing permission and returns without printing, so
                    // printing starts only on a call made when all permissions for the running API
                    // level are granted. Below API 31 these are BLUETOOTH and BLUETOOTH_ADMIN;
                    // from 31 (S) on, BLUETOOTH_CONNECT and BLUETOOTH_SCAN. Request codes 101 to
                    // 104 tell the results apart.
                    if (Build.VERSION.SDK_INT < 31 &&
                        ContextCompat.checkSelfPermission(
                            context, Manifest.permission.BLUETOOTH
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.BLUETOOTH),
                            101
                        )
                    } else if (Build.VERSION.SDK_INT < 31 &&
                        ContextCompat.checkSelfPermission(
                            context, Manifest.permission.BLUETOOTH_ADMIN
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.BLUETOOTH_ADMIN),
                            102
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        ContextCompat.checkSelfPermission(
                            context, Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                            103
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        ContextCompat.checkSelfPermission(
                            context, Manifest.permission.BLUETOOTH_SCAN
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.BLUETOOTH_SCAN),
                            104
                        )
                    } else {
                        if (bitmap != null) {
                            // A null device covers no saved address, no adapter, Bluetooth off or
                            // a lookup error; the file then goes to the system print dialog
                            // instead.
                            val device = getDevice(context, activity)
                            if (device != null) {

                                // Fixed Arabic title rather than a string resource; the
                                // notification appears before the background job starts.
                                sendNotification(
                                    context,
                                    "جار طباعة الملف",
                                    context.getString(R.string.pleasewait)
                                )
                                printImageWithCoroutines(context, device, bitmap)

                            } else {

                                Dialogs.loadToast(context, context.getString(R.string.printernotselected))
                                printDocument(context, bitmap)
                            }
                        } else {
                            Dialogs.loadToast(context, context.getString(R.string.docerror))
                        }
                    }
                } else {
                    printDocument(context, bitmap!!)

                }
            }
        }

        // Prints the pages of the PDF at path on the given Bluetooth printer
        fun printImageWithCoroutines(
            context: Context,
            device: BluetoothDevice?,
            path: String
        ) {
            // Rendering the PDF pages, connecting to the printer and sending the pages block, so
            // all run on the IO dispatcher before anything touches the UI.
            CoroutineScope(Dispatchers.IO).launch {
                // Passed to getPrinter as page, where 3 selects 48 mm paper.
                val count = MySettings.getInstance(context).page
                // Pages come from pdfPageToBitmap before any printer connection is opened.
                val list = pdfPageToBitmap(path)
                val printer = getPrinter(device, count)
                var failed = false
                if (printer != null) {
                    // Reset per job so an error from an earlier job does not mark this one as
                    // failed.
                    printFailed = false
                    try {
                        for (i in list) {
                            // Print the bitmap content
                            printTestContent2(printer, i)
                        }
                    } finally {
                        // finally closes the Bluetooth connection even when a page throws
                        // something other than the ESC/POS exceptions printTestContent2 catches.
                        printer.disconnectPrinter()
                    }
                    // Copied into a local before switching to Main so the UI branch reads this
                    // job's result.
                    failed = printFailed
                }

                // Switch to Main thread to update UI or Toast
                withContext(Dispatchers.Main) {
                    // A null printer means the device was null or the connection failed; failed
                    // means a page did not go through. The user gets both a toast and a
                    // notification.
                    if (printer == null || failed) {

                        Dialogs.loadToast(
                            context,
                            context.getString(R.string.printerconerror)
                        )
                        sendNotification(
                            context,
                            context.getString(R.string.printerconerror),
                            context.getString(R.string.suretorunprinter)
                        )
                    } else {
                        sendNotification(
                            context,
                            context.getString(R.string.printed),
                            ""
                        )
                        Dialogs.loadToast(context, context.getString(R.string.printed))

                    }
                }
            }
        }

        /**
         * Hands the file to the Android print framework through PdfDocumentAdapter under the job
         * name Document with default attributes. Failures are only logged under the tag
         * PrintError.
         */
        fun printDocument(
            context: Context,
            filePath: String
        ) {
            val printManager = context.getSystemService(Activity.PRINT_SERVICE) as PrintManager
            try {
                printManager.print(
                    "Document",
                    PdfDocumentAdapter(
                        context,
                        filePath
                    ),
                    PrintAttributes.Builder().build()
                )
            } catch (e: Exception) {
                Log.e("PrintError", e.message.toString())
            }
        }
    }


    /**
     * Lists paired devices by name in the selection dialog and saves the tapped one as the default
     * printer.
     */
    private class MyBaseAdapter(
        private val context: Context,
        private val list: ArrayList<BluetoothDevice>,
        private val dialog: AlertDialog,
        private val action: () -> Unit
    ) : BaseAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }


        /**
         * Reuses convertView when the list recycles a row and inflates phone_teckit only for new
         * rows.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            var cv: View? = convertView
            if (cv == null) {
                cv = LayoutInflater.from(context).inflate(R.layout.phone_teckit, null)
            }
            val navName = (cv!!.findViewById(R.id.NUM) as TextView)


            val device = list[position]

            navName.text = device.name


            // Saves both address and name, so the next getDevice call finds this printer; action
            // runs before the dialog is dismissed.
            cv.setOnClickListener {
                MySettings.getInstance(context).btAddress = device.address
                MySettings.getInstance(context).btName = device.name
                action.invoke()
                dialog.dismiss()
            }

            return cv
        }

    }


}
