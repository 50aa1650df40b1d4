/* Stand-in of the game's native library (the C++ side, not rebuilt here): each function that the Java
 * side calls passes what it received to android.util.Log under the tag "GameNative". */
#include <jni.h>
#include <stdio.h>

static void log_line(JNIEnv *env, const char *line)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "GameNative"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_calmerel_external_GooglePlayIab_OnPurchaseFinished(JNIEnv *env, jclass cls, jboolean success, jstring error)
{
    const char *text = (*env)->GetStringUTFChars(env, error, NULL);
    char line[512];
    snprintf(line, sizeof line, "OnPurchaseFinished(%s, %s)", success ? "true" : "false", text);
    (*env)->ReleaseStringUTFChars(env, error, text);
    log_line(env, line);
}

JNIEXPORT void JNICALL Java_com_calmerel_external_QiXunAd_OnPlayVideoFinished(JNIEnv *env, jclass cls, jboolean success)
{
    log_line(env, success ? "OnPlayVideoFinished(true)" : "OnPlayVideoFinished(false)");
}
