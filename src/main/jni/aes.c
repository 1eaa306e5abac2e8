/*
 * Native part of com.lansator.hbfc.core.AESCoder: encryptC encrypts the login certificate by
 * handing it to the Java AESCoder.encrypt(text, key) with the app's key. A RadiusIllegal thrown
 * there stays pending and reaches the Java caller.
 */
#include <jni.h>

static const char *KEY = "hbfcStandInKey16";

JNIEXPORT jstring JNICALL
Java_com_lansator_hbfc_core_AESCoder_encryptC(JNIEnv *env, jclass cls, jstring text)
{
	jmethodID encrypt = (*env)->GetStaticMethodID(env, cls, "encrypt",
			"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	if (encrypt == NULL)
		return NULL;
	jstring key = (*env)->NewStringUTF(env, KEY);
	if (key == NULL)
		return NULL;
	return (jstring) (*env)->CallStaticObjectMethod(env, cls, encrypt, text, key);
}
