package com.google.android.ump;

/** Stand-in for the consent SDK's form error; no form is ever shown, so none is made. */
public final class FormError {
    private FormError() {
    }
}
