/*
 * Exposes the shared RetrofitClient singleton as an implicitly static constant to every
 * implementer.
 */
package app.network;

public interface RetrofitProvider {
    RetrofitClient client = RetrofitClient.INSTANCE;
}
