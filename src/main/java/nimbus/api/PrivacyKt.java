/*
 * Fills a FenvaVex Regs object from SDK flags and the standard IAB keys in SharedPreferences, and
 * fills a User's consent string from the TCF key. Each field has its own precedence: a usable
 * stored US privacy or GPP string overrides what the object holds, while an existing GPP string,
 * GPP section id, GDPR flag or user consent is kept when storage has nothing usable. With null
 * SharedPreferences, only the SDK defaults apply, and empty GPP fields are reset to null. Both
 * functions mutate and return the object they were given.
 */
package nimbus.api;

import J7.r_2;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import fenvavex.request.Regs;
import fenvavex.request.User;

import sdk.Nimbus;

public abstract class PrivacyKt {
    public static final Regs applyPrivacy(Regs privacy, SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(privacy, "<this>");
        // COPPA is only ever switched on here; a false Nimbus.coppa leaves any existing value
        // untouched.
        if (Nimbus.coppa) {
            privacy.coppa = AdServer.toByte(true);
        }
        String str = null;
        String string;
        // A stored US privacy string is accepted only at exactly four characters, so a three- or
        // five-character value counts as absent.
        if (sharedPreferences == null || (string = sharedPreferences.getString("IABUSPrivacy_String", null)) == null
                || string.length() != 4) {
            string = null;
        }
        if (string != null) {
            Regs.Extension ext = privacy.ext;
            String uspString = sharedPreferences.getString("IABUSPrivacy_String", null);
            ext.usPrivacy = uspString == null || uspString.length() != 4 ? null : uspString;
        } else {
            Regs.Extension ext = privacy.ext;
            if (ext.usPrivacy == null) {
                ext.usPrivacy = Nimbus.usPrivacyString;
            }
        }
        // GDPR applicability is read only when the key exists; a missing key leaves ext.gdpr as it
        // was.
        if (sharedPreferences != null) {
            String key = "IABTCF_gdprApplies";
            if (!sharedPreferences.contains(key)) {
                key = null;
            }
            Boolean gdprApplies;
            if (key == null) {
                gdprApplies = null;
            } else {
                Object result;
                try {
                    // A stored int of -1 or below counts as no answer, 1 means GDPR applies, and
                    // any other non-negative int, such as 0, means it does not.
                    r_2.a_2 companion = r_2.p;
                    Integer value = sharedPreferences.getInt(key, -1);
                    if (value.intValue() <= -1) {
                        value = null;
                    }
                    result = r_2.b(value != null ? Boolean.valueOf(value.intValue() == 1) : null);
                } catch (Throwable th) {
                    r_2.a_2 companion = r_2.p;
                    result = r_2.b(J7.s_2.a(th));
                }
                gdprApplies = (Boolean) (r_2.i(result) ? null : result);
                // Falls back to the string form when no int value could be read
                if (gdprApplies == null) {
                    Object fallback;
                    try {
                        String stored = sharedPreferences.getString(key, null);
                        Boolean value;
                        if (stored != null) {
                            value = i8.p_2.R(stored, "1", false, 2, null);
                        } else {
                            value = null;
                        }
                        fallback = r_2.b(value);
                    } catch (Throwable th) {
                        r_2.a_2 companion = r_2.p;
                        fallback = r_2.b(J7.s_2.a(th));
                    }
                    gdprApplies = (Boolean) (r_2.i(fallback) ? null : fallback);
                }
            }
            // The byte is written only when no value is set yet or it differs from the current
            // one, so an equal value leaves the field untouched.
            if (gdprApplies != null) {
                Number gdpr = AdServer.toByte(gdprApplies);
                byte byteValue = gdpr.byteValue();
                Byte current = privacy.ext.gdpr;
                if (current != null && byteValue == current.byteValue()) {
                    gdpr = null;
                }
                if (gdpr != null) {
                    privacy.ext.gdpr = gdpr.byteValue();
                }
            }
        }
        String gppString;
        if (sharedPreferences == null || (gppString = sharedPreferences.getString("IABGPP_HDR_GppString", null)) == null
                || i8.p_2.d0(gppString)) {
            gppString = null;
        }
        CharSequence currentGpp;
        // A usable stored GPP string always replaces the current one; with none stored, a
        // non-empty current string is kept and an empty one is reset to null.
        if (gppString != null || (currentGpp = privacy.ext.gpp) == null || currentGpp.length() == 0) {
            Regs.Extension ext = privacy.ext;
            String gpp;
            if (sharedPreferences == null || (gpp = sharedPreferences.getString("IABGPP_HDR_GppString", null)) == null
                    || i8.p_2.d0(gpp)) {
                gpp = null;
            }
            ext.gpp = gpp;
        }
        String gppSectionId;
        if (sharedPreferences == null || (gppSectionId = sharedPreferences.getString("IABGPP_GppSID", null)) == null
                || i8.p_2.d0(gppSectionId)) {
            gppSectionId = null;
        }
        // The section id follows the same rule: with nothing usable stored and a non-empty current
        // id, the object is returned unchanged; otherwise gppSid becomes the stored id or null.
        if (gppSectionId == null) {
            CharSequence currentSectionId = privacy.ext.gppSid;
            if (currentSectionId != null && currentSectionId.length() != 0) {
                return privacy;
            }
        }
        Regs.Extension ext = privacy.ext;
        if (sharedPreferences != null) {
            String gppSectionId2 = sharedPreferences.getString("IABGPP_GppSID", null);
            if (gppSectionId2 != null && !i8.p_2.d0(gppSectionId2)) {
                str = gppSectionId2;
            }
        }
        ext.gppSid = str;
        return privacy;
    }

    /**
     * Consent is filled only when the user has none (no extension or an empty string) and a usable
     * TCF string is stored, so an existing consent is never overwritten.
     */
    public static final User applyTcfConsent(User user, SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(user, "<this>");
        User.Extension ext = user.ext;
        CharSequence charSequence;
        if (ext != null) {
            charSequence = ext.consent;
        } else {
            charSequence = null;
        }
        if ((charSequence == null || charSequence.length() == 0) && sharedPreferences != null) {
            String str = sharedPreferences.getString("IABTCF_TCString", null);
            if (str == null || i8.p_2.d0(str)) {
                str = null;
            }
            if (str != null) {
                User.Extension extension = user.ext;
                if (extension != null) {
                    extension.consent = str;
                } else {
                    // With no extension yet, a new one is built around the consent string and
                    // assigned to the user.
                    extension = new User.Extension(str, null, null, null, null, null, null, null, null, null, 1022, null);
                }
                user.ext = extension;
            }
        }
        return user;
    }
}
