package com.pelriren.pelnelin.outcome;

import com.squareup.moshi.Json;

/**
 * Outcome of the L2 kernel, parsed from the JSON that the native kernel hands to
 * onGetOutcome: kernel id (hex), result code and the EMV outcome parameters.
 */
public class L2Outcome {
    @Json(name = "kernelId")
    private String kernelId;
    @Json(name = "errorCode")
    private int errorCode;
    @Json(name = "l2OutcomeParameters")
    private OutcomeParameters l2OutcomeParameters;

    public String getKernelId() {
        return kernelId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public OutcomeParameters getL2OutcomeParameters() {
        return l2OutcomeParameters;
    }

    public static class OutcomeParameters {
        @Json(name = "outcome")
        private OutcomeType outcome;
        @Json(name = "start")
        private StartType start;
        @Json(name = "onlineResponseData")
        private OnlineResponseType onlineResponseData;
        @Json(name = "cvm")
        private CVMType cvmType;
        @Json(name = "alternateInterfacePreference")
        private CardInterface alternateInterfacePreference;
        @Json(name = "uiRequestOnOutcome")
        private UiRequest uiRequestOnOutCome;
        @Json(name = "uiRequestOnRestart")
        private UiRequest uiRequestOnRestart;

        public CVMType getCvmType() {
            return cvmType;
        }

        public UiRequest getUiRequestOnOutCome() {
            return uiRequestOnOutCome;
        }

        public UiRequest getUiRequestOnRestart() {
            return uiRequestOnRestart;
        }
    }

    public static class UiRequest {
        @Json(name = "msgId")
        private String msgId;
        @Json(name = "valueQualifier")
        private ValueQualifierType valueQualifier;

        public String getMsgId() {
            return msgId;
        }
    }
}
