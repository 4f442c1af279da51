package com.pelriren.pelnelin.outcome;

import json.JsonProperty;

/**
 * Outcome of the L2 kernel, parsed from the JSON that the native kernel hands to
 * onGetOutcome: kernel id (hex), result code and the EMV outcome parameters.
 */
public class L2Outcome {
    @JsonProperty(name = "kernelId")
    private String kernelId;
    @JsonProperty(name = "errorCode")
    private int errorCode;
    @JsonProperty(name = "l2OutcomeParameters")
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
        @JsonProperty(name = "outcome")
        private OutcomeType outcome;
        @JsonProperty(name = "start")
        private StartType start;
        @JsonProperty(name = "onlineResponseData")
        private OnlineResponseType onlineResponseData;
        @JsonProperty(name = "cvm")
        private CVMType cvmType;
        @JsonProperty(name = "alternateInterfacePreference")
        private CardInterface alternateInterfacePreference;
        @JsonProperty(name = "uiRequestOnOutcome")
        private UiRequest uiRequestOnOutCome;
        @JsonProperty(name = "uiRequestOnRestart")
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
        @JsonProperty(name = "msgId")
        private String msgId;
        @JsonProperty(name = "valueQualifier")
        private ValueQualifierType valueQualifier;

        public String getMsgId() {
            return msgId;
        }
    }
}
