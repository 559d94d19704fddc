/*
 * Bundles optional configuration sections, two required CSS variable sets and a refresh timestamp,
 * and converts them to and from a Parcel or JSON. The parcel format puts a presence int before
 * each nullable section, and the private constructor must read fields in the same order that
 * writeToParcel writes them, so the two always change together.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.realtime.LandaZoConnectDeserializer
import landaZo.core.domain.model.LandaZoConnect

data class Config(
    val init: Init? = null,
    val conversationConfig: ConversationConfig? = null,
    val realtimeConfig: RealtimeConfig? = null,
    val mobileSdk: MobileSdk? = null,
    val moderation: Moderation? = null,
    val shared: SharedConfig? = null,
    val cssVariablesDefault: CSSVariables,
    val cssVariablesDark: CSSVariables,
    val lastRefreshedTime: Long
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a leading int of 0 means the
     * section is null and nothing else follows for it.
     */
    private constructor(parcel: Parcel) : this(
        init = if (parcel.readInt() == 0) null else Init.CREATOR.createFromParcel(parcel),
        conversationConfig = if (parcel.readInt() == 0) null else ConversationConfig.CREATOR.createFromParcel(parcel),
        realtimeConfig = if (parcel.readInt() == 0) null else RealtimeConfig.CREATOR.createFromParcel(parcel),
        mobileSdk = if (parcel.readInt() == 0) null else MobileSdk.CREATOR.createFromParcel(parcel),
        moderation = if (parcel.readInt() == 0) null else Moderation.CREATOR.createFromParcel(parcel),
        shared = if (parcel.readInt() == 0) null else SharedConfig.CREATOR.createFromParcel(parcel),
        cssVariablesDefault = CSSVariables.CREATOR.createFromParcel(parcel),
        cssVariablesDark = CSSVariables.CREATOR.createFromParcel(parcel),
        lastRefreshedTime = parcel.readLong()
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, a Config with only init set writes 1, then the init data, then five 0
        // flags, then the two CSS strings and finally the long.
        if (init == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            init.writeToParcel(out, flags)
        }

        if (conversationConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            conversationConfig.writeToParcel(out, flags)
        }

        if (realtimeConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            realtimeConfig.writeToParcel(out, flags)
        }

        if (mobileSdk == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mobileSdk.writeToParcel(out, flags)
        }

        if (moderation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            moderation.writeToParcel(out, flags)
        }

        if (shared == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shared.writeToParcel(out, flags)
        }

        // These two sections are never null, so they get no presence flag and the constructor
        // reads them directly.
        cssVariablesDefault.writeToParcel(out, flags)
        cssVariablesDark.writeToParcel(out, flags)
        out.writeLong(lastRefreshedTime)
    }

    /**
     * Serializes with a plain Gson instance; no custom adapter is registered on this path.
     */
    fun toJson(): String = Gson().toJson(this)

    class Creator : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config = Config(parcel)

        override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Config> = Creator()

        /**
         * Builds a fresh Gson on every call; malformed JSON makes Gson throw rather than return a
         * default Config.
         */
        fun fromJson(jsonConfig: String): Config {
            // The custom deserializer handles every LandaZoConnect value found anywhere in the
            // config tree.
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    LandaZoConnect::class.java,
                    LandaZoConnectDeserializer()
                ).create()

            return gson.fromJson(jsonConfig, Config::class.java)
        }
    }
}
