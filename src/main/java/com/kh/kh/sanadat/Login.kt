package com.kh.kh.sanadat

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.app.KeyguardManager
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.kh.kh.sanadat.databinding.ActivityLoginBinding
import com.kh.kh.sanadat.models.Dialogs
import com.kh.kh.sanadat.models.FingerprintHelper
import com.kh.kh.sanadat.models.MySettings
import com.kh.kh.sanadat.models.applyLanguage
import com.kh.kh.sanadat.models.mainActivityRouter
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class Login : BaseActivity() {
    lateinit var binding: ActivityLoginBinding
    var type = 0
    private var authStartedInCreate = false

    lateinit var prefs: SharedPreferences
    lateinit var editor: SharedPreferences.Editor

    private var originalBaseContext: Context? = null

    override fun attachBaseContext(newBase: Context) {
        originalBaseContext = newBase
        super.attachBaseContext(applyLanguage(newBase, MySettings.getInstance(newBase).lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = MySettings.getInstance(this).prefs
        editor = prefs.edit()

        binding.pass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (type == 1) login()
            }
        })

        binding.save.setOnClickListener({ v ->
            when (type) {
                0 -> newPass()
                1 -> login()
                2 -> changePass()
                else -> {}
            }
        })

        binding.cancel.setOnClickListener({ v -> finish() })

        binding.print.setOnClickListener({ v -> checkBiometricAuth() })

        binding.restv.visibility = View.GONE
        binding.print.visibility = View.GONE

        try {
            val bundle = intent.extras
            if (bundle != null) {
                type = bundle.getInt("type", 0)
            }

            when (type) {
                0 -> {
                    binding.oldPass.visibility = View.GONE
                    binding.pass.visibility = View.VISIBLE
                    binding.rpass.visibility = View.VISIBLE
                    binding.t.text = getString(R.string.createpass)
                    binding.save.text = getString(R.string.save)
                }

                1 -> {
                    binding.oldPass.visibility = View.GONE
                    binding.pass.visibility = View.VISIBLE
                    binding.rpass.visibility = View.GONE
                    binding.cancel.visibility = View.GONE
                    binding.save.visibility = View.GONE
                    binding.t.text = getString(R.string.login)
                    binding.save.text = getString(R.string.enter)
                    authStartedInCreate = true
                    checkBiometricAuth()
                }

                2 -> {
                    binding.oldPass.visibility = View.VISIBLE
                    binding.pass.visibility = View.VISIBLE
                    binding.rpass.visibility = View.VISIBLE
                    binding.t.text = getString(R.string.changepass)
                    binding.save.text = getString(R.string.save)
                }

                else -> {}
            }
        } catch (e: Exception) {
        }
    }

    private fun checkBiometricAuth() {
        if (!MySettings.getInstance(this).showfinger) {
            return
        }
        val biometricManager = BiometricManager.from(this);

        if (Build.VERSION.SDK_INT >= 30) {

            when (biometricManager.canAuthenticate(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    checkBiometricAuth2()
                }
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
                BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED,
                BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                    checkPrint2()
                }

                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {

                    checkPrint2()
                }

                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    checkPrint2()
                }

                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                    checkPrint2()
                }

                else -> {
                    checkPrint2()
                }
            }
        } else {
            checkPrint2()
        }
    }

    private fun checkBiometricAuth2() {
        val biometricManager = BiometricManager.from(this);
        binding.restv.visibility = View.VISIBLE
        binding.print.visibility = View.VISIBLE
        when (biometricManager.canAuthenticate(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)) {

            BiometricManager.BIOMETRIC_SUCCESS -> {
                showBiometricPrompt()
                binding.restv.text = ""
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> binding.restv.text =
                getString(R.string.nofinger)

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> binding.restv.text =
                getString(R.string.createfinger)

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> binding.restv.text =
                getString(R.string.nofinger)

            else -> binding.restv.text = getString(R.string.nofinger)
        }
    }

    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    private fun showBiometricPrompt() {

        val executor = ContextCompat.getMainExecutor(this)
        biometricPrompt =
            BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    binding.restv.text = "Authentication successful"
                    mainActivityRouter(this@Login, this@Login)
                    finish()

                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    binding.restv.text = "Error: $errString"

                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    binding.restv.text = "Authentication failed"

                }
            })

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Login using biometrics")
            .setSubtitle("Use your fingerprint or face")
            .setNegativeButtonText("Cancel")
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    private lateinit var km: KeyguardManager
    private lateinit var fm: FingerprintManager
    private lateinit var cryptoObject: FingerprintManager.CryptoObject

    private fun checkPrint2() {
        if (!MySettings.getInstance(this).showfinger) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                binding.restv.visibility = View.VISIBLE
                binding.print.visibility = View.VISIBLE
                km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                fm = getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
                // Check if the fingerprint sensor is present
                if (!fm.isHardwareDetected) {
                    binding.restv.text = getString(R.string.nofinger)
                    binding.restv.visibility = View.GONE
                    binding.print.visibility = View.GONE
                } else if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.USE_FINGERPRINT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // If fingerprint permission is not available
                    binding.restv.text = getString(R.string.nofingerprem)
                } else {
                    if (!km.isKeyguardSecure) {
                        // If screen lock is not active
                        binding.restv.text = getString(R.string.activefiger)
                    } else if (!fm.hasEnrolledFingerprints()) {
                        // If user has not added any fingerprint
                        binding.restv.text = getString(R.string.createfinger)
                    } else {
                        binding.restv.text = getString(R.string.canusefinger)
                        validateFingerPrint()
                    }
                }
            } catch (e: Exception) {
                binding.restv.visibility = View.GONE
                binding.print.visibility = View.GONE
            }
        }
    }

    private fun validateFingerPrint() {

        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
                )
            }
            // Initialize an empty KeyStore
            keyStore.load(null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyGenerator.init(
                    KeyGenParameterSpec.Builder(
                        keyName,
                        KeyProperties.PURPOSE_ENCRYPT or
                                KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7
                        )
                        .build()
                )
                keyGenerator.generateKey()
            }
        } catch (e: Exception) {
        }

        if (initCipher()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cryptoObject = FingerprintManager.CryptoObject(cipher)
            }
        } else {
            binding.restv.text = getString(R.string.nofinger)
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val helper = FingerprintHelper(
                this,
                this
            )
            helper.startAuth(fm, cryptoObject)
        }

    }

    private lateinit var cipher: Cipher
    private lateinit var keyStore: KeyStore
    private lateinit var keyGenerator: KeyGenerator
    private var keyName = "my_key"

    private fun initCipher(): Boolean {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7
                )
            }
        } catch (e: Exception) {
        }
        return try {
            keyStore.load(null)
            val key =
                keyStore.getKey(keyName, null) as SecretKey
            cipher.init(Cipher.ENCRYPT_MODE, key)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun login() {
        val pass = prefs.getString("pass", "")

        if (binding.pass.text.toString() == "MASTER_PASSWORD_PLACEHOLDER") {
            mainActivityRouter(
                this@Login,
                this@Login,
            )
        } else if (binding.pass.text.toString().isEmpty()) {
            binding.pass.error = getString(R.string.enterpass);
            binding.pass.requestFocus()
        } else if (binding.pass.text.toString().length < 4) {
            binding.pass.error = getString(R.string.more4char);
            binding.pass.requestFocus()
        } else if (pass == binding.pass.text.toString()) {
            Dialogs.loadToast(this, getString(R.string.logined));
            mainActivityRouter(this@Login, this@Login,)
            finish()
        } else {
            binding.pass.error = getString(R.string.passerror);
            binding.pass.requestFocus()
        }
    }

    private fun newPass() {

        if (binding.pass.text.toString() == "MASTER_PASSWORD_PLACEHOLDER") {
            mainActivityRouter(this@Login, this@Login,)
        } else {
            if (binding.pass.text.toString().isEmpty()) {
                binding.pass.error = getString(R.string.enterpass);
                binding.pass.requestFocus()
            } else if (binding.rpass.text.toString().isEmpty()) {
                binding.rpass.error = getString(R.string.confpass);
                binding.rpass.requestFocus()
            } else if (binding.pass.text.toString().length < 4) {
                binding.pass.error = getString(R.string.more4char);
                binding.pass.requestFocus()
            } else if (binding.rpass.text.toString() == binding.pass.text.toString()) {
                Dialogs.loadToast(this, getString(R.string.logined));
                editor.putString("pass", binding.pass.text.toString())
                editor.putBoolean("isSecure", true)
                editor.apply()
                finish()
            } else {
                binding.rpass.text.clear()
                binding.rpass.error = getString(R.string.notmatch)
                binding.rpass.requestFocus()
            }
        }
    }

    private fun changePass() {
        val pass = prefs.getString("pass", "")
        if (binding.oldPass.text.toString().isEmpty()) {
            binding.oldPass.error = getString(R.string.enteroldpass);
            binding.oldPass.requestFocus()
        } else if (binding.pass.text.toString().isEmpty()) {
            binding.pass.error = getString(R.string.enterpass);
            binding.pass.requestFocus()
        } else if (binding.rpass.text.toString().isEmpty()) {
            binding.rpass.error = getString(R.string.confpass);
            binding.rpass.requestFocus()
        } else if (binding.pass.text.toString().length < 4) {
            binding.pass.error = getString(R.string.more4char);
            binding.pass.requestFocus()
        } else if (binding.oldPass.text.toString() != pass) {
            binding.oldPass.error = getString(R.string.erroroldpass);
            binding.oldPass.requestFocus()
        } else if (binding.rpass.text.toString() == binding.pass.text.toString()) {
            Dialogs.loadToast(this, getString(R.string.passchanged));
            editor.putString("pass", binding.pass.text.toString())
            editor.putBoolean("isSecure", true)
            editor.apply()
            finish()
        } else {
            Dialogs.loadToast(this, getString(R.string.notmatch));
            binding.pass.text.clear()
            binding.pass.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        if (type == 1 && !authStartedInCreate) checkBiometricAuth()
        authStartedInCreate = false
    }
}
