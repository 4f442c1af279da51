/*
 * Pairs a device security status with optional processor error codes.
 */
package app.payment

data class InitFailureInfo(val deviceSecurityStatus: DeviceSecurityStatus, val processorErrorCodes: ProcessorErrorCodes?)
