/*
 * Holder whose describe returns the stored response's toString, or an empty string before a
 * response is set or after reset.
 */
package unnamed;

public final class TextFieldHolder extends BaseHolder {
    public ApiResponse response;

    @Override
    public final void reset() {
        response = null;
    }

    @Override
    public final String describe() {
        ApiResponse response = this.response;
        if (response == null) return "";
        return response.toString();
    }
}
