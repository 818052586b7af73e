package com.kh.kh.sanadat.models

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.telephony.PhoneNumberUtils
import android.util.Log

import androidx.core.content.FileProvider

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

/**
 * Renders one page of the PDF at pdfPath; pageNumber is 1-based. Any exception, such as a missing
 * file, an out-of-range page or a non-positive bitmap size, is printed and gives null.
 */
fun convertPdfPageToBitmap(pdfPath: String, pageNumber: Int, imageRes: Int): Bitmap? {
    val pdfFile = File(pdfPath)
    var fileDescriptor: ParcelFileDescriptor? = null
    var pdfRenderer: PdfRenderer? = null
    var page: PdfRenderer.Page? = null

    try {
        // Open the PDF file
        fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        pdfRenderer = PdfRenderer(fileDescriptor)

        // Get the specified page
        page = pdfRenderer.openPage(pageNumber - 1) // Pages are zero-indexed

        // Create an empty bitmap with the desired size
        var bitmapWidth = page.width
        var bitmapHeight = page.height

        // Non-positive values shrink the page by 5% per step, positive values multiply it
        if(imageRes <= 0){
            // Example: a 600-wide page with imageRes -2 loses 600*0.10 = 60, giving 540; imageRes
            // 0 keeps the page size. At -20 or below the size reaches zero or less, so
            // createBitmap throws and null is returned.
            bitmapWidth -= (bitmapWidth*(0.05*(-1*imageRes))).toInt()
            bitmapHeight -= (bitmapHeight*(0.05*(-1*imageRes))).toInt()
        }else{
            // Example: imageRes 2 turns a 600x800 page into 1200x1600.
            bitmapWidth *= imageRes
            bitmapHeight *= imageRes
        }


        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

        // Render the page onto the bitmap
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE) // Fill the background with white
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        canvas.drawBitmap(bitmap, bitmapWidth.toFloat(), bitmapHeight.toFloat(), Paint())

        // Copy the rendered page into a new bitmap
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(
            bitmap, Rect(0, 0, bitmap.width, bitmap.height),
            Rect(0, 0, bitmap.width, bitmap.height), null
        )
        // Close the page and renderer
        page.close()
        pdfRenderer.close()
        fileDescriptor.close()
        return result
    } catch (e: Exception) {
        e.printStackTrace()
        runCatching { page?.close() }
        runCatching { pdfRenderer?.close() }
        runCatching { fileDescriptor?.close() }
    }

    // Return null in case of an error
    return null
}

/**
 * Renders every page at twice its size. An empty PDF gives an empty list; after an exception, the
 * pages rendered before it are still returned.
 */
fun pdfPageToBitmap(pdfPath: String): ArrayList<Bitmap> {
    val pdfFile = File(pdfPath)
    val bitmapList = ArrayList<Bitmap>()
    var fileDescriptor: ParcelFileDescriptor? = null
    var pdfRenderer: PdfRenderer? = null
    var page: PdfRenderer.Page? = null

    try {
        // Open the PDF file
        fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        pdfRenderer = PdfRenderer(fileDescriptor)

        // Iterate through each page and convert to Bitmap
        for (pageNumber in 0 until pdfRenderer.pageCount) {
            page = pdfRenderer.openPage(pageNumber)

            // Get the width and height of the page
            val bitmapWidth = page.width * 2
            val bitmapHeight = page.height * 2

            // Create an empty bitmap with the desired size
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

            // Render the page onto the bitmap
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE) // Fill the background with white
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            canvas.drawBitmap(bitmap, bitmapWidth.toFloat(), bitmapHeight.toFloat(), Paint())

            // Copy the rendered page into a new bitmap
            val height = bitmap.height.toFloat().toInt()
            val result = Bitmap.createBitmap(bitmap.width, height, Bitmap.Config.ARGB_8888)
            Canvas(result).drawBitmap(
                bitmap, Rect(0, 0, bitmap.width, height),
                Rect(0, 0, bitmap.width, height), null
            )

            // Add the rendered page bitmap to the list
            bitmapList.add(result)

            // Close the page
            page.close()
        }

        // Close the renderer
        pdfRenderer.close()
        fileDescriptor.close()
    } catch (e: Exception) {
        e.printStackTrace()
        runCatching { page?.close() }
        runCatching { pdfRenderer?.close() }
        runCatching { fileDescriptor?.close() }
    }

    // Return the list of bitmaps
    return bitmapList
}

fun sendImageAndText(context: Context, outFileName: String, txt : String,phoneNumber : String){
    // Index 0 is empty, so whatsappType 1 and 2 pick the two package names after it.
    val appWhatsappList = arrayListOf("","com.whatsapp","com.whatsapp.w4b","com.obwhatsapp")
    var uri : Uri
    var path = outFileName
    val s = MySettings.getInstance(context)
    val whatsappType = s.wh
    if(s.isImage){
        val bitmap =
            convertPdfPageToBitmap(outFileName, 1, s.imageRes)
        // savePageImage returns an empty path when writing fails, so the file check below fails
        // and the not-found toast is shown.
        path = if (bitmap != null) savePageImage(bitmap, context) else ""
    }


    val file = File(path)
    if(file.exists()){
        // The authority must match the app's FileProvider declaration, and the file must sit under
        // one of its configured paths, or getUriForFile throws.
        uri = FileProvider.getUriForFile(context, "com.kh.kh.sanadat.myprovider", file)
        context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if(s.dirctWhats){
            scheduleSendWhatsapp(context,phoneNumber,txt,path)
        }else{
            try{
                val intent = Intent()
                val whatsappAction = Intent.ACTION_SEND
                val imageType = if (s.isImage) "image/*" else "application/pdf"
                intent.action = whatsappAction
                intent.type = imageType
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION


                intent.putExtra(Intent.EXTRA_TEXT, txt)

                // Set the image as the data for the intent
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // stripSeparators drops spaces, dashes and the like, so the id is built from the
                // dialable characters only.
                intent.putExtra(
                    "jid", PhoneNumberUtils.stripSeparators(
                        getPhoneNumber(
                            phoneNumber,
                            s.key
                        )
                    ) + "@s.whatsapp.net"
                )

                // The target app is pinned only when getToNum is set. Types below 3 index the list
                // above; any higher type uses the package name from getWpn.
                if (s.toNum) {
                    if (whatsappType < 3) {
                        intent.setPackage(appWhatsappList.get(whatsappType))
                    } else {
                        intent.setPackage(s.wpn)
                    }
                }

                context.startActivity(intent)

            }catch (e : Exception){

                // Fallback without a package, jid or read-grant flag, so any app that accepts the
                // type can take it. An exception thrown here is not caught.
                val imageType = if (!s.isImage) "application/pdf" else "image/*"
                val whatsappAction = Intent.ACTION_SEND
                val intent = Intent()
                intent.action = whatsappAction
                intent.type = imageType


                intent.putExtra(Intent.EXTRA_TEXT, txt)

                // Set the image as the data for the intent
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                context.startActivity(intent)

            }
        }
    }else{
        Dialogs.loadToast(context,"file not found")
    }

}

/**
 * Writes the bitmap as a JPEG at quality 100 and returns its absolute path, or an empty string on
 * IOException.
 */
private fun savePageImage(myBitmap: Bitmap, context: Context): String {
    val bytes = ByteArrayOutputStream()
    var savePath: String; val wallpaperDirectory: File;
    var wallpaperfile: File; val savedFile: File
    val imgWidth = myBitmap.width;
    val imgHeight = myBitmap.height
    //lets create a scaled copy of the image at its original size
    val scaledBitmap2 = Bitmap.createScaledBitmap(
        myBitmap, "$imgWidth".toInt(),
        imgHeight, false
    )
    scaledBitmap2.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    Log.e("this size2", "width : ${scaledBitmap2.width}   height : ${scaledBitmap2.height}")
    //create a directory

    val settings = MySettings.getInstance(context)

    // Cache directory when getUsecach is set; otherwise the external storage root before Android
    // 11 (R) and the public Documents folder from then on.
    savePath = if(settings.usecach){
        // Save image to cache directory
        context.cacheDir.path
    }else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        Environment.getExternalStorageDirectory()
            .toString() + "/smart_accountant" + "/images"
    } else {
        (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString()
                + "/smart_accountant" + "/images")
    }
    wallpaperDirectory = File(savePath)
    // have the object build the directory structure, if needed.
    Log.d("fee", wallpaperDirectory.toString())
    if (!wallpaperDirectory.exists()) {
        wallpaperDirectory.mkdirs()
    }
    try {
        Log.d("heel", wallpaperDirectory.toString())
        // The name is the current time in milliseconds, so two saves in the same millisecond use
        // the same file, and the later write replaces the first.
        wallpaperfile = File(
            wallpaperDirectory, Calendar.getInstance()
                .timeInMillis.toString() + ".jpeg"
        )
        wallpaperfile.createNewFile()
        //opens a stream to write the picture down
        val fo = FileOutputStream(wallpaperfile)
        fo.write(bytes.toByteArray())

        MediaScannerConnection.scanFile(
            context,
            arrayOf(wallpaperfile.path),
            arrayOf("image/jpeg"), null
        )
        fo.close()
        savedFile = File(wallpaperfile.absolutePath)

        return savedFile.absolutePath
    } catch (e1: IOException) {
        e1.printStackTrace()
    }
    return ""
}
