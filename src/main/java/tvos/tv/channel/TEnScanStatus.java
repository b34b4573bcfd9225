/*
 * Scan states, from STATUS_STOPPED through STATUS_COMPLEMTED to STATUS_ERROR.
 */
package tvos.tv.channel;

public enum TEnScanStatus {
    STATUS_STOPPED,
    STATUS_SCANNING,
    STATUS_COMPLEMTED,
    STATUS_PAUSED,
    STATUS_ERROR
}
