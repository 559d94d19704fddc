/*
 * Connects an RTB mediation framework to the ATS SDK through static configuration, identifier and
 * consent fields that the static setters fill and the instance methods read. initialize passes the
 * stored configuration to the SDK and reports any thrown exception to the listener as a message.
 * collectSignals forwards the stored identifier to the SDK, or answers with an empty signal when
 * none is set. Because this state is static, configure and setIdentifier must run before
 * initialize and collectSignals for those calls to see real values.
 */
package com.selmemex.ats;

import mediation.MediationConfig;

import atssdk.AtsSdk;
import atssdk.InitCallback;
import atssdk.SignalCollector;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.mediation.rtb.RtbAdapter;
import com.google.android.gms.internal.ads.Jx;
import com.google.android.gms.internal.ads.Kd_2;
import com.google.android.gms.internal.ads.a7_2;
import com.google.android.gms.internal.ads.qc_2;
import com.selmemex.ats.model.LRAtsConfiguration;
import com.selmemex.ats.model.LRIdentifierData;

import version.VersionInfo;

import java.util.List;

import logging.Logger;

import adlog.AdLog;

import signals.SignalParams;
import signals.SignalListener;

import initialization.InitializationListener;

/**
 * ATS mediation adapter for RTB signal collection and SDK initialization.
 */
public class LRAtsMediationAdapter extends RtbAdapter {

    public static final String TAG = "LRAtsMediationAdapter";
    public static LRAtsConfiguration configuration;
    public static LRIdentifierData identifier;
    /**
     * Starts from the SDK's consent flag, read once when the class loads; later changes go through
     * setHasConsentForNoLegislation so both copies hold the same value.
     */
    public static Boolean isUserCCPAOptOut = AtsSdk.hasConsentForNoLegislation;

    public static void configure(LRAtsConfiguration configuration) {
        LRAtsMediationAdapter.configuration = configuration;
    }

    @Override
    public void collectSignals(SignalParams signalParams, SignalListener signalListener) {
        // Without an identifier the listener is still answered, with an empty string, and the SDK
        // is never called.
        if (identifier == null) {
            // Report an empty signal when no identifier has been set
            try {
                ((Kd_2) ((a7_2) signalListener).A).G("");
            } catch (RemoteException e) {
                Logger.d("", e);
            }
            AdLog.logError(this, "LR ATS SDK Identifier data not set; using empty signal. To get signal, set an identifier.");
            return;
        }

        AtsSdk.Companion.collectSignals(identifier, new SignalCollector(signalListener));
    }

    public static Boolean hasConsentForNoLegislation() {
        return isUserCCPAOptOut;
    }

    public static void setHasConsentForNoLegislation(Boolean isUserCCPAOptOut) {
        LRAtsMediationAdapter.isUserCCPAOptOut = isUserCCPAOptOut;
        // Writes the SDK's own flag as well, so the getter above and the SDK report the same
        // value.
        AtsSdk.hasConsentForNoLegislation = isUserCCPAOptOut;
    }

    public static void setIdentifier(LRIdentifierData identifier) {
        LRAtsMediationAdapter.identifier = identifier;
    }


    @Override
    public void initialize(Context context, InitializationListener initializationListener, List<MediationConfig> list) {
        try {
            // The NullPointerException branch treats a failure as a missing configure call. Both
            // branches send the exception's message to the listener, or a fallback text when the
            // message is null, instead of rethrowing.
            AtsSdk.Companion.initialize(configuration, new InitCallback(initializationListener, 0));
        } catch (NullPointerException e) {
            AdLog.logError(this, "You need to configure SDK in order to initialize it.");
            String message = "Unable to initialize ats library. Unknown error occurred.";
            if (e.getLocalizedMessage() != null) {
                message = e.getLocalizedMessage();
            }
            try {
                ((qc_2) ((Jx) initializationListener).A_3).i3(message);
            } catch (RemoteException e1) {
                Logger.d("", e1);
            }
        } catch (Exception e) {
            AdLog.logError(this, e.getLocalizedMessage());
            String message = "Unable to initialize ats library. Unknown error occurred.";
            if (e.getLocalizedMessage() != null) {
                message = e.getLocalizedMessage();
            }
            try {
                ((qc_2) ((Jx) initializationListener).A_3).i3(message);
            } catch (RemoteException e1) {
                Logger.d("", e1);
            }
        }
    }

    @Override
    public VersionInfo getVersionInfo() {
        return parseAdapterVersion();
    }

    /**
     * Returns the same numbers as getVersionInfo, since both parse the one fixed string.
     */
    @Override
    public VersionInfo getSDKVersionInfo() {
        return parseAdapterVersion();
    }

    public final VersionInfo parseAdapterVersion() {
        // Only the text before any '-' is used, split on dots: "2.9.0" gives 2, 9 and 0. A
        // non-numeric part or fewer than three parts makes the method log the problem and return
        // 0.0.0.
        String sdkVersion = "2.9.0";
        try {
            String[] version = sdkVersion.split("-")[0].split("\\.");
            return new VersionInfo(
                    Integer.parseInt(version[0]),
                    Integer.parseInt(version[1]),
                    Integer.parseInt(version[2])
            );
        } catch (NumberFormatException e) {
            AdLog.logError(this, "Unexpected version format: " + sdkVersion + ". Returning 0.0.0 for version.");
        } catch (Exception e) {
            AdLog.logError(this, e.getLocalizedMessage());
        }
        return new VersionInfo(0, 0, 0);
    }

}
