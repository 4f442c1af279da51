package app.payment

/**
 * What is being paid for (calculator amount, catalog cart, partner-app, web or ECR request): the
 * one root of these, [ParcelablePaymentRequest], under the name its callers use.
 */
typealias Payment = ParcelablePaymentRequest
