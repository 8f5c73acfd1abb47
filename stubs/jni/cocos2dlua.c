/* Stand-in for the game's native library (the cocos2d-x engine and its Lua side, not rebuilt here):
 * it implements only SdkProxy.sdkCallBack, printing each callback as "method result message" on
 * the JVM's System.out. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_ixvitro_sdk_SdkProxy_sdkCallBack(JNIEnv *env, jclass clazz, jstring method, jint result, jstring message) {
    const char *m = method ? (*env)->GetStringUTFChars(env, method, NULL) : NULL;
    const char *msg = message ? (*env)->GetStringUTFChars(env, message, NULL) : NULL;
    char line[4096];
    snprintf(line, sizeof line, "%s %d %s", m ? m : "null", (int) result, msg ? msg : "null");
    if (m) (*env)->ReleaseStringUTFChars(env, method, m);
    if (msg) (*env)->ReleaseStringUTFChars(env, message, msg);

    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jclass printStream = (*env)->GetObjectClass(env, out);
    jmethodID println = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}
