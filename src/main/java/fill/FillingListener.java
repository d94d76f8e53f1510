/*
 * Callback run when a LoadingButton's fill animation completes without being cancelled.
 */
package fill;

public interface FillingListener {
    void onFillingFinished();
}
