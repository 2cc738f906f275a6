/*
 * Stand-in for the native library "signurl" that com.baidu.cloudtv.signurl.SignURL loads (the
 * real one is not available). It signs a query string for the play-link service: the result is
 * the string followed by "&uk=<partner>&sign=<hex HMAC-SHA1>", keyed with SIGN_KEY + partner.
 * The back-end stand-in (stubs/backend) checks it with the same key. Built by the pom with gcc
 * into target/native/libsignurl.so.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define SIGN_KEY "signurl-stand-in:"
#define VERSION_CODE 1

#define ROL(x, n) (((x) << (n)) | ((x) >> (32 - (n))))

typedef struct { uint32_t h[5]; uint64_t len; unsigned char buf[64]; size_t used; } sha1_ctx;

static void sha1_block(sha1_ctx *c, const unsigned char *p) {
    uint32_t w[80], a = c->h[0], b = c->h[1], d = c->h[3], e = c->h[4], cc = c->h[2], f, k, t;
    for (int i = 0; i < 16; i++)
        w[i] = (uint32_t) p[4 * i] << 24 | (uint32_t) p[4 * i + 1] << 16 | (uint32_t) p[4 * i + 2] << 8 | p[4 * i + 3];
    for (int i = 16; i < 80; i++) w[i] = ROL(w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16], 1);
    for (int i = 0; i < 80; i++) {
        if (i < 20) { f = (b & cc) | (~b & d); k = 0x5A827999; }
        else if (i < 40) { f = b ^ cc ^ d; k = 0x6ED9EBA1; }
        else if (i < 60) { f = (b & cc) | (b & d) | (cc & d); k = 0x8F1BBCDC; }
        else { f = b ^ cc ^ d; k = 0xCA62C1D6; }
        t = ROL(a, 5) + f + e + k + w[i];
        e = d; d = cc; cc = ROL(b, 30); b = a; a = t;
    }
    c->h[0] += a; c->h[1] += b; c->h[2] += cc; c->h[3] += d; c->h[4] += e;
}

static void sha1_init(sha1_ctx *c) {
    static const uint32_t h0[5] = {0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0};
    memcpy(c->h, h0, sizeof h0);
    c->len = 0;
    c->used = 0;
}

static void sha1_update(sha1_ctx *c, const unsigned char *p, size_t n) {
    c->len += n;
    while (n--) {
        c->buf[c->used++] = *p++;
        if (c->used == 64) { sha1_block(c, c->buf); c->used = 0; }
    }
}

static void sha1_final(sha1_ctx *c, unsigned char out[20]) {
    uint64_t bits = c->len * 8;
    unsigned char pad = 0x80, zero = 0, len[8];
    sha1_update(c, &pad, 1);
    while (c->used != 56) sha1_update(c, &zero, 1);
    for (int i = 0; i < 8; i++) len[i] = (unsigned char) (bits >> (56 - 8 * i));
    sha1_update(c, len, 8);
    for (int i = 0; i < 20; i++) out[i] = (unsigned char) (c->h[i / 4] >> (24 - 8 * (i % 4)));
}

/* HMAC-SHA1 (RFC 2104) of msg with key. */
static void hmac_sha1(const char *key, const char *msg, unsigned char out[20]) {
    unsigned char k[64] = {0}, ipad[64], opad[64], inner[20];
    size_t klen = strlen(key);
    sha1_ctx c;
    if (klen > 64) { sha1_init(&c); sha1_update(&c, (const unsigned char *) key, klen); sha1_final(&c, k); }
    else memcpy(k, key, klen);
    for (int i = 0; i < 64; i++) { ipad[i] = k[i] ^ 0x36; opad[i] = k[i] ^ 0x5c; }
    sha1_init(&c); sha1_update(&c, ipad, 64); sha1_update(&c, (const unsigned char *) msg, strlen(msg)); sha1_final(&c, inner);
    sha1_init(&c); sha1_update(&c, opad, 64); sha1_update(&c, inner, 20); sha1_final(&c, out);
}

JNIEXPORT jstring JNICALL Java_com_baidu_cloudtv_signurl_SignURL_HmacDataFromJNI(JNIEnv *env, jclass cls,
        jobject context, jstring data, jstring uk) {
    if (data == NULL || uk == NULL) return NULL;
    const char *d = (*env)->GetStringUTFChars(env, data, NULL);
    const char *u = (*env)->GetStringUTFChars(env, uk, NULL);
    size_t n = strlen(d) + strlen(u) + 64;
    char *signed_str = malloc(n), *key = malloc(strlen(SIGN_KEY) + strlen(u) + 1);
    unsigned char mac[20];
    int len = snprintf(signed_str, n, "%s&uk=%s", d, u);
    sprintf(key, "%s%s", SIGN_KEY, u);
    hmac_sha1(key, signed_str, mac);
    len += snprintf(signed_str + len, n - len, "&sign=");
    for (int i = 0; i < 20; i++) len += snprintf(signed_str + len, n - len, "%02x", mac[i]);
    (*env)->ReleaseStringUTFChars(env, data, d);
    (*env)->ReleaseStringUTFChars(env, uk, u);
    jstring result = (*env)->NewStringUTF(env, signed_str);
    free(signed_str);
    free(key);
    return result;
}

JNIEXPORT jint JNICALL Java_com_baidu_cloudtv_signurl_SignURL_GetVersionCode(JNIEnv *env, jclass cls, jobject context) {
    return VERSION_CODE;
}

JNIEXPORT jstring JNICALL Java_com_baidu_cloudtv_signurl_SignURL_stringFromJNI(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "signurl stand-in");
}
