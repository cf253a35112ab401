// Stand-in for Firebase Auth's PhoneAuthProvider: only the callbacks type, which the app names but never uses.
package com.google.firebase.auth;

public class PhoneAuthProvider {
    public abstract static class OnVerificationStateChangedCallbacks {
    }
}
