package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.results.PelneLinError;

import orion.acquila.libra.core.CertificateBundle;

/**
 * Listener interface for receiving certificate update and error callbacks.
 */
public interface CertificateListener {

    /**
     * Called when certificate data is updated.
     *
     * @param certificate the updated certificate data.
     */
    void onCertificateUpdate(CertificateBundle certificate);

    /**
     * Called when a certificate error occurs.
     *
     * @param errorCode A {@link PelneLinError} indicating the failure.
     */
    void onCertificateError(PelneLinError errorCode);
}
