/* Stand-in for libgojni, the native SDK: _init binds each native that go.Sdk.natives() lists to the
 * static method of go.Sdk with the same name and descriptor (an instance method's LoginMgr first),
 * through one libffi closure each; a native that go.Sdk lacks stays unbound. */
#include <jni.h>
#include <ffi.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    jclass sdk;
    jmethodID mid;
    int self, n;
    char ret;
    ffi_cif cif;
    ffi_type *types[20];
} Bound;

static ffi_type *ffi_of(char c) {
    switch (c) {
    case 'V': return &ffi_type_void;
    case 'Z': return &ffi_type_uint8;
    case 'I': return &ffi_type_sint32;
    case 'J': return &ffi_type_sint64;
    case 'D': return &ffi_type_double;
    default: return &ffi_type_pointer; /* objects and arrays */
    }
}

/* The closure: args[0] points to the JNIEnv, args[1] to the class or the receiver. */
static void call(ffi_cif *cif, void *ret, void **args, void *data) {
    Bound *b = data;
    JNIEnv *env = *(JNIEnv **)args[0];
    jvalue v[20] = {0};
    int k = 0;
    if (b->self)
        v[k++].l = *(jobject *)args[1];
    for (int i = 0; i < b->n; i++)
        memcpy(&v[k++], args[i + 2], b->types[i + 2]->size);
    if (b->ret == 'V')
        (*env)->CallStaticVoidMethodA(env, b->sdk, b->mid, v);
    else if (b->ret == 'Z')
        *(ffi_arg *)ret = (*env)->CallStaticBooleanMethodA(env, b->sdk, b->mid, v);
    else if (b->ret == 'I')
        *(ffi_sarg *)ret = (*env)->CallStaticIntMethodA(env, b->sdk, b->mid, v);
    else if (b->ret == 'J')
        *(jlong *)ret = (*env)->CallStaticLongMethodA(env, b->sdk, b->mid, v);
    else
        *(jobject *)ret = (*env)->CallStaticObjectMethodA(env, b->sdk, b->mid, v);
}

JNIEXPORT void JNICALL Java_alveria_Alveria__1init(JNIEnv *env, jclass cls) {
    jclass sdk = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "go/Sdk"));
    jobjectArray all = (*env)->CallStaticObjectMethod(env, sdk, (*env)->GetStaticMethodID(env, sdk, "natives", "()[Ljava/lang/String;"));
    for (jsize i = 0; i < (*env)->GetArrayLength(env, all); i++) {
        Bound *b = calloc(1, sizeof *b);
        char owner[64], isStatic[8], sdkDesc[520], *name = malloc(64), *desc = malloc(512);
        const char *line = (*env)->GetStringUTFChars(env, (*env)->GetObjectArrayElement(env, all, i), NULL);
        sscanf(line, "%63s %63s %511s %7s", owner, name, desc, isStatic);
        b->self = isStatic[0] == 'f';
        snprintf(sdkDesc, sizeof sdkDesc, "%s%s", b->self ? "(Lalveria/LoginMgr;" : "(", desc + 1);
        if (!(b->mid = (*env)->GetStaticMethodID(env, sdk, name, sdkDesc))) {
            (*env)->ExceptionClear(env);
            continue;
        }
        b->sdk = sdk;
        b->types[0] = b->types[1] = &ffi_type_pointer;
        const char *p = desc + 1;
        for (; *p != ')'; p++) {
            b->types[2 + b->n++] = ffi_of(*p);
            while (*p == '[')
                p++;
            if (*p == 'L')
                p = strchr(p, ';');
        }
        b->ret = p[1];
        void *code;
        ffi_closure *closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
        ffi_prep_cif(&b->cif, FFI_DEFAULT_ABI, b->n + 2, ffi_of(b->ret), b->types);
        ffi_prep_closure_loc(closure, &b->cif, call, b, code);
        JNINativeMethod native = {name, desc, code};
        (*env)->RegisterNatives(env, (*env)->FindClass(env, owner), &native, 1);
    }
}
