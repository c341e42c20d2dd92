/*
 * Drives a two-step handshake: a hello request obtains a random challenge, then a
 * registration/login request carries device details and an encrypted identity block, and the reply
 * decides the final step. onOpen starts the flow, on_S2C_hello and on_S2C_reg_login are fed the
 * server replies, and every step change goes through updateStep, which sets progress and notifies
 * the listener. The challenge, connection flag and VPN/root flags live in the companion object, so
 * they are shared by all instances and survive a new LoginFlow. The identity block is encrypted
 * with a fresh AES key per request, and that key is RSA-wrapped with the PK public key.
 */
package app.login

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.lib.LibApp
import dp.Constants
import dp.FileUtils
import dp.PrefsHelper
import dp.RsaHelper
import app.share.RootChecker
import app.net.request.ConfData
import app.net.request.HelloData
import app.net.request.HelloMsg
import app.net.request.RegLoginData
import app.net.request.RegLoginMsg
import app.net.request.RegLoginResult
import app.net.request.S2C_hello
import java.io.ByteArrayInputStream
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Arrays
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

class LoginFlow(private val mContext: Context) {
    private val KEY_UID = "KEY_UID"

    /**
     * Built once per instance from the companion step values, so later changes to those vars are
     * not reflected here; a step missing from the map gets progress 0.
     */
    private var STEP_2_PROGRESS = mapOf<Int, Int>(
        REQUEST_HELLO to 0,
        REQUEST_REG_LOGIN to 50,
        MUST_UPDATE to 99,
        NEED_UPDATE to 100,
        SUCCESS to 100
    )

    private var mStep: Int = 0
    private var mProgress: Int = 0

    init {
        mStep = REQUEST_HELLO
        mProgress = 0
    }

    private var mDeviceToken = ""

    private var loginFlowListener: LoginFlowListener? = null

    interface LoginFlowListener {
        fun onLoginFlowUpdate(step: Int, progress: Int)
    }

    fun setLoginFlowListener(loginFlowListener: LoginFlowListener?) {
        this.loginFlowListener = loginFlowListener
    }

    private fun updateStep(step: Int) {
        // With the default values (REQUEST_HELLO 0, REQUEST_REG_LOGIN 1), a REQUEST_HELLO step is
        // always accepted so the flow can restart, and any other step is accepted only if it is
        // not below the current one. For example, from SUCCESS (4), updateStep(1) is ignored
        // without notifying, while updateStep(0) resets to step 0 with progress 0.
        if ((step == REQUEST_HELLO && (RANDOM_CHALLENGE != null || step != REQUEST_REG_LOGIN)) || step >= mStep) {
            mStep = step
        } else {
            return
        }

        mProgress = if (STEP_2_PROGRESS[mStep] != null) STEP_2_PROGRESS[mStep]!! else 0
        // CONNECTED is true only after SUCCESS or NEED_UPDATE; MUST_UPDATE and the request steps
        // leave it false.
        CONNECTED = false
        if (step == SUCCESS || step == NEED_UPDATE) {
            CONNECTED = true
        }

        loginFlowListener?.onLoginFlowUpdate(mStep, mProgress)
    }

    fun onOpen() {
        // A challenge kept from an earlier reply lets the hello round trip be skipped.
        if (RANDOM_CHALLENGE == null) {
            HelloMsg().send()
            updateStep(REQUEST_HELLO)
        } else {
            reqRegLogin(RANDOM_CHALLENGE)
        }
    }

    /**
     * Becomes true on the first non-null reg/login reply; from then on the descriptive Info block
     * is left out of later requests.
     */
    private var mSent_C2S_reg_login_info = false

    fun getStep(): Int {
        return mStep
    }

    fun on_S2C_hello(msg: S2C_hello) {
        // A hello reply without data is ignored, so the flow stays at REQUEST_HELLO.
        if (msg.data != null) {
            val ack_data: HelloData = msg.data!!
            reqRegLogin(ack_data.random_challenge)
        }
    }

    private fun reqRegLogin(rc: String?) {

        val dm = mContext.resources.displayMetrics
        val width = dm.widthPixels
        val height = dm.heightPixels
        var w: Int = 0
        var h: Int = 0
        // Orders the sides as shorter x longer, so the resolution does not depend on rotation:
        // 1920x1080 in landscape and 1080x1920 in portrait both become "1080x1920".
        if (width > height) {
            w = height
            h = width
        } else {
            w = width
            h = height
        }

        var apkComment = PrefsHelper.getApkComment(mContext)
        Log.d("", "apkcomment: $apkComment")

        var uid = PrefsHelper.getString(mContext, KEY_UID, "")
        val msg = RegLoginMsg()
        val data = msg.data!!
        data.pg = mContext.packageName
        data.ver_code = LibApp.VERSION_CODE
        data.d = false
        if (!mSent_C2S_reg_login_info) {
            val info = RegLoginData.Info()
            info.pg = mContext.packageName
            info.ver = LibApp.VERSION_NAME
            info.ver_code = LibApp.VERSION_CODE
            info.sdk_int = Build.VERSION.SDK_INT
            info.lang = "" + mContext.resources.configuration.locale.toString()
            info.dev_fac = PrefsHelper.sanitize(Build.MANUFACTURER)
            info.dev_model = PrefsHelper.sanitize(Build.MODEL)
            info.network = PrefsHelper.getNetworkType(mContext)

            info.resolution = "" + w + "x" + h
            info.apk_comment = apkComment
            // Sets the shared ISROOT flag as a side effect, and it is only refreshed while Info is
            // still being sent.
            ISROOT = RootChecker.isRooted()
            info.root = if (ISROOT) 1 else 0
            data.info = info
        }

        val crypted_info = RegLoginData.CryptInfo()
        crypted_info.aid = androidID
        if (!uid.isNullOrEmpty()) {
            crypted_info.uid = uid
        }
        crypted_info.rc = rc
        crypted_info.umid = getUMID()
        crypted_info.hash = getCertificateSHA1Fingerprint(mContext)

        // A new 128-bit AES key is generated per request, so each encrypted block can only be read
        // with its own RSA-wrapped key.
        val keyGen = KeyGenerator.getInstance("AES")
        keyGen.init(128)
        val secretKey = keyGen.generateKey()

        val AES_key = secretKey.encoded
        val crypted2 = RegLoginData.Crypted()
        crypted2.key = Base64.encodeToString(encodeRSA(AES_key), Base64.NO_WRAP)
        val infoJson = LibApp.GSON.toJson(crypted_info)
        crypted2.crypted = Base64.encodeToString(encryptAES(AES_key, infoJson), Base64.NO_WRAP)
        data.crypted2 = crypted2

        val isProxy = PrefsHelper.isProxy()
        ISVPN = PrefsHelper.isVpn()

        // Adds "Proxy" and/or "VPN"; when neither applies, a single empty string is added, so the
        // list always holds at least one entry.
        if (isProxy) {
            data.network_config.add("Proxy")
        }

        if (ISVPN) {
            data.network_config.add("VPN")

        } else if (!isProxy) {
            data.network_config.add("")
        }

        val confData = readConfDataFromFile()
        if (confData != null)
            data.conf_hash = confData.hash

        msg.send()
        updateStep(REQUEST_REG_LOGIN)
    }

    /**
     * Returns null when the file content does not parse or parses to nothing, for example empty
     * content, so the caller simply omits conf_hash.
     */
    fun readConfDataFromFile(): ConfData? {
        val confJson: String = FileUtils.readFile(LibApp.APP, Constants.CONF_FILE)
        try {
            val conf = LibApp.GSON.fromJson(confJson, ConfData::class.java)
            if (conf is ConfData) {
                return conf
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    var mustUpdate: RegLoginResult.Update? = null

    fun on_S2C_reg_login(err: String?, data: RegLoginResult?) {
        // Only the invalid-challenge error is handled: the stored challenge is cleared and onOpen
        // sends a new hello. Any other error text falls through, and a non-null data is still
        // processed.
        if (err != null) {
            when (err) {
                "INVALID RANDOM CHALLENGE" -> {
                    RANDOM_CHALLENGE = null
                    onOpen()
                    return
                }
            }
        }

        if (data != null) {
            mSent_C2S_reg_login_info = true
            if (!data.uid.isNullOrEmpty()) {
                PrefsHelper.putString(mContext, KEY_UID, data.uid)
            }

            // The challenge from this reply is kept for the next onOpen, which then goes straight
            // to reg/login.
            RANDOM_CHALLENGE = data.rc
            if (data.update != null) {
                // A mandatory update is kept in mustUpdate for callers; an optional one clears it.
                if (data.update!!.must) {
                    mustUpdate = data.update
                    updateStep(MUST_UPDATE)
                } else {
                    mustUpdate = null
                    updateStep(NEED_UPDATE)
                }
            } else {
                updateStep(SUCCESS)
            }
        }
    }

    private fun encodeRSA(bytes: ByteArray): ByteArray {
        val pubKey = RsaHelper.getPublicKey(PK)
        return RsaHelper.encrypt(bytes, pubKey)
    }


    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    fun encryptAES(rawKey: ByteArray, cleartext: String): ByteArray {
        val clear = cleartext.toByteArray(kotlin.text.Charsets.UTF_8)
        return encrypt(rawKey, clear)
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    /**
     * AES/ECB/NoPadding needs whole 16-byte blocks, so shorter tails are extended with zero bytes:
     * a 20-byte input becomes 32 bytes, which gives 32 bytes of ciphertext. An input that is
     * already a multiple of 16, including an empty one, is encrypted as is.
     */
    private fun encrypt(raw: ByteArray, clear: ByteArray): ByteArray {
        var clear = clear

        if (clear.size % 16 != 0) {
            val arrayLen = 16 * (clear.size / 16 + (if (clear.size % 16 != 0) 1 else 0))
            val newArray = ByteArray(arrayLen)
            //fill array
            Arrays.fill(newArray, 0.toByte());
            //copy original byte array to extended one
            System.arraycopy(clear, 0, newArray, 0, clear.size);
            clear = newArray
        }

        val skeySpec = SecretKeySpec(raw, "AES")
        val cipher = Cipher.getInstance("AES/ECB/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
        val encrypted = cipher.doFinal(clear)
        return encrypted
    }

    /**
     * Falls back to a fixed marker when the ID is empty or the lookup throws, so the crypted block
     * always carries some aid value.
     */
    private val androidID: String
        get() {
            try {
                val androidId: String = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
                return if (TextUtils.isEmpty(androidId)) {
                    "CAN_NOT_GET_ANDROID_ID"
                } else androidId
            } catch (e: Exception) {

            }
            return "CAN_NOT_GET_ANDROID_ID"
        }

    private fun getUMID(): String {
        return LibApp.UMID_HELPER.getUmid()
    }

    /**
     * Hashes the DER encoding of the first signing certificate with SHA-1 and Base64-encodes it
     * without line wraps; the 20-byte digest becomes a 28-character string. The result is null
     * when no SHA-1 digest or encoding is available.
     */
    private fun getCertificateSHA1Fingerprint(context: Context): String? {
        val pm = context.packageManager
        val packageName = context.packageName
        val flags = PackageManager.GET_SIGNATURES
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = pm.getPackageInfo(packageName, flags)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val signatures = packageInfo!!.signatures
        val cert = signatures!![0].toByteArray()
        val input = ByteArrayInputStream(cert)
        var cf: CertificateFactory? = null
        try {
            cf = CertificateFactory.getInstance("X509")
        } catch (e: CertificateException) {
            e.printStackTrace()
        }

        var c: X509Certificate? = null
        try {
            c = cf!!.generateCertificate(input) as X509Certificate
        } catch (e: CertificateException) {
            e.printStackTrace()
        }

        var fingerprint: String? = null
        try {
            val md = MessageDigest.getInstance("SHA1")
            val digest = md.digest(c!!.encoded)
            fingerprint = toBase64(digest)
        } catch (e1: NoSuchAlgorithmException) {
            e1.printStackTrace()
        } catch (e: CertificateEncodingException) {
            e.printStackTrace()
        }

        return fingerprint
    }

    fun toBase64(arr: ByteArray): String {
        return Base64.encodeToString(arr, Base64.NO_WRAP)
    }


    /**
     * Companion fields are process-wide and shared by every LoginFlow instance.
     */
    companion object {


        /**
         * Set from each reg/login reply and cleared on an invalid-challenge error; null means the
         * next onOpen starts with a hello.
         */
        var RANDOM_CHALLENGE: String? = null
        var REQUEST_HELLO = 0
        var REQUEST_REG_LOGIN = 1

        var NEED_UPDATE = 2
        var MUST_UPDATE = 3
        var SUCCESS = 4

        /**
         * Filled in during reqRegLogin and read by the helper functions below, so they reflect the
         * most recent request.
         */
        var ISVPN = false
        var ISROOT = false

        var CONNECTED = false

        /** A rooted device is not sent to the app's Facebook page. */
        fun shouldHideFacebook(): Boolean = ISROOT

        /** Facebook is taken to be blocked where the login went through a VPN. */
        fun isFacebookBlocked(): Boolean = ISVPN

        val PK = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCvsE5s/J+hc1LGktwsWRgGf3cobG5Fru9BfgwsIN/hkcAEF+tFRvz9U/Noj6gFDHRz9mm2pL7BtBObuw2linAYbUr3GgsLjxjM0VLax64gULvHMe+ocvrX8lwzd87Fhy1RMgAZEv1hdtXQ3SfWllY5eNwfpYGvexKRIH7p/MGE9wIDAQAB";
    }
}
