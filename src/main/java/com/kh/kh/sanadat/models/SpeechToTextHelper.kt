/*
 * Lets an activity fill an EditText with spoken text through the system speech-recognition screen.
 * startListening records the target field, builds a recognition intent and launches it through a
 * launcher registered at construction; the launcher's callback later inserts the top result at
 * that field's cursor. Because registerForActivityResult is called during construction, the helper
 * must be created before the activity reaches the STARTED state. If launching throws, two checks
 * decide whether to show a "not supported" dialog, an "enable service" dialog, or both, and a
 * toast follows in every case.
 */
package com.kh.kh.sanadat.models

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class SpeechToTextHelper(private val activity: AppCompatActivity) {
    
    /**
     * Only the first entry of EXTRA_RESULTS is used. With text "abc", the cursor at 1 and the
     * result "X", the field becomes "aXbc" and the cursor moves to 2, just after the inserted
     * text.
     */
    private val speechRecognizerLauncher: ActivityResultLauncher<Intent> = 
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                val data: Intent? = result.data
                val spokenText = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
                spokenText?.let {
                    // targetEditText is read when the result arrives, not when the launcher is
                    // registered. So the result goes to whichever field the latest startListening
                    // call stored.
                    targetEditText?.let { editText ->
                        val currentPosition = editText.selectionStart
                        val newText = StringBuilder(editText.text.toString())
                            .insert(currentPosition, it)
                            .toString()
                        // setText replaces the whole text, which puts the cursor back at the
                        // start. The next line then places it explicitly.
                        editText.setText(newText)
                        editText.setSelection(currentPosition + it.length)
                    }
                }
            } else if (result.resultCode == AppCompatActivity.RESULT_CANCELED) {
                // Handle cancellation gracefully
                try { Toast.makeText(activity, "تم إلغاء التعرف على الصوت", Toast.LENGTH_SHORT).show() } catch (_: Throwable) {}
            }
        }
    
    private var targetEditText: EditText? = null
    
    /**
     * languageCode goes into both the language and preference extras. It also picks the prompt:
     * "ar" gets the Arabic prompt, and any other code gets the English one.
     */
    fun startListening(editText: EditText, languageCode: String = "ar") {
        targetEditText = editText
        
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, languageCode)
            // Asks the recognizer to return results only in the preferred language.
            putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true)
            putExtra(RecognizerIntent.EXTRA_PROMPT, if (languageCode == "ar") "تحدث الآن..." else "Speak now...")
        }
        
        // launch throws when no activity on the device can handle ACTION_RECOGNIZE_SPEECH. The
        // checks below then work out which help dialog to show.
        try {
            speechRecognizerLauncher.launch(intent)
        } catch (e: Exception) {
            // Check if speech recognition is available
            if (!isSpeechRecognitionAvailable()) {
                showSpeechNotSupportedDialog(languageCode)
            }
            
            // Check if speech recognition service is enabled
            if (!isSpeechRecognitionServiceEnabled()) {
                showEnableSpeechServiceDialog(languageCode)
            }
            
            try { Toast.makeText(activity, "خطأ: التعرف على الصوت غير متوفر على هذا الجهاز", Toast.LENGTH_SHORT).show() } catch (_: Throwable) {}
            e.printStackTrace()
        }
    }
    
    fun startListeningWithAppLanguage(editText: EditText) {
        // Get the current app language and use it for speech recognition
        val appLanguage = MySettings.getInstance(activity).lang
        // Any app language other than "ar", including null, falls back to English recognition.
        val speechLanguage = if (appLanguage == "ar") "ar" else "en"
        startListening(editText, speechLanguage)
    }
    
    // Check if speech recognition is available on the device
    private fun isSpeechRecognitionAvailable(): Boolean {
        return SpeechRecognizer.isRecognitionAvailable(activity)
    }
    
    // Check if speech recognition service is properly enabled
    private fun isSpeechRecognitionServiceEnabled(): Boolean {
        val packageManager = activity.packageManager
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        // A flag value of 0 lists every activity that resolves the recognition intent. An empty
        // list means nothing on the device can handle it.
        val activities = packageManager.queryIntentActivities(intent, 0)
        return activities.isNotEmpty()
    }
    
    // Show dialog for devices that don't support speech recognition
    private fun showSpeechNotSupportedDialog(languageCode: String) {
        val isArabic = languageCode == "ar"
        val message = if (isArabic) {
            "عذراً، جهازك لا يدعم ميزة التعرف على الصوت. قد تحتاج إلى:\n\n" +
            "1. تحديث نظام التشغيل\n" +
            "2. تثبيت تطبيق Google\n" +
            "3. التحقق من توفر خدمات Google Play"
        } else {
            "Sorry, your device doesn't support speech recognition. You may need to:\n\n" +
            "1. Update your operating system\n" +
            "2. Install Google app\n" +
            "3. Check Google Play Services availability"
        }
        
        val title = if (isArabic) "التعرف على الصوت غير مدعوم" else "Speech Recognition Not Supported"
        val positiveButton = if (isArabic) "فتح متجر Play" else "Open Play Store"
        val negativeButton = if (isArabic) "حسناً" else "OK"
        
        // The positive button tries to open a store listing. If that fails it only shows a toast,
        // and the dialog closes either way.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton) { _, _ ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.googlequicksearchbox"))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    try { Toast.makeText(activity, if (isArabic) "تعذر فتح متجر Play" else "Could not open Play Store", Toast.LENGTH_SHORT).show() } catch (_: Throwable) {}
                }
            }
            .setNegativeButton(negativeButton, null)
            .show()
    }
    
    // Show dialog to help user enable speech recognition service
    private fun showEnableSpeechServiceDialog(languageCode: String) {
        val isArabic = languageCode == "ar"
        val message = if (isArabic) {
            "خدمة التعرف على الصوت غير مفعلة على جهازك. يرجى:\n\n" +
            "1. فتح الإعدادات\n" +
            "2. الذهاب إلى اللغة والإدخال\n" +
            "3. تفعيل التعرف على الصوت من Google\n" +
            "4. التأكد من تنزيل حزمة اللغة المطلوبة"
        } else {
            "Speech recognition service is not enabled on your device. Please:\n\n" +
            "1. Open Settings\n" +
            "2. Go to Language & Input\n" +
            "3. Enable Google Voice Recognition\n" +
            "4. Make sure required language pack is downloaded"
        }
        
        val title = if (isArabic) "خدمة التعرف على الصوت غير مفعلة" else "Speech Recognition Service Not Enabled"
        val positiveButton = if (isArabic) "فتح الإعدادات" else "Open Settings"
        val negativeButton = if (isArabic) "إلغاء" else "Cancel"
        
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton) { _, _ ->
                try {
                    // Tries the input-method settings screen first and falls back to the main
                    // settings screen. If both fail, only a toast is shown.
                    val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    try {
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        activity.startActivity(intent)
                    } catch (e2: Exception) {
                        try { Toast.makeText(activity, if (isArabic) "تعذر فتح الإعدادات" else "Could not open Settings", Toast.LENGTH_SHORT).show() } catch (_: Throwable) {}
                    }
                }
            }
            .setNegativeButton(negativeButton, null)
            .show()
    }
}
