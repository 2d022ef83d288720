/*
 * Stand-in for the app's JNI library libWelsaliaPurse (loaded by com.welsalia.purse.util.KeyUtils).
 * The real library's keys are not at hand; these are the stand-in's own. getSignInfotoo answers a
 * value that is no signature hash, so the app's signature check (AppUtils.checkSignature) refuses.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_welsalia_purse_util_KeyUtils_getSignInfotoo(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "stand-in: no signature");
}

JNIEXPORT jstring JNICALL Java_com_welsalia_purse_util_KeyUtils_getAccountKey(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "StandInAccountKey");
}

JNIEXPORT jstring JNICALL Java_com_welsalia_purse_util_KeyUtils_getPasswordKey(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "StandInPw");
}
