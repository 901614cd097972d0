package com.ixbebex.arya3.utils;

import android.util.Log;

import com.auth0.jwt.JWTSigner;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.internal.com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * The payload envelope shared with the bank's API server: requests and answers travel as HS256 JWTs signed
 * with the session key (the session cookie's value, see SplashScreenActivity).
 */
public class JwtSecurity {
    private static final String TAG = "JwtSecurity";

    @SuppressWarnings("unchecked")
    public static String encodeJSON(String key, JSONObject jsonObject) {
        try {
            Map<String, Object> claims = new ObjectMapper().readValue(jsonObject.toString(), Map.class);
            return new JWTSigner(key).sign(claims);
        } catch (Exception e) {
            Log.e(TAG, "encodeJSON: " + e);
            return null;
        }
    }

    public static String SHA256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Log.e(TAG, "SHA256: " + e);
            return null;
        }
    }

    /**
     * The JSON text the server's answer carries; an answer that is no envelope is returned as it is, and an
     * envelope whose token fails verification gives an empty answer.
     */
    public static String decodeToJSON(String key, String response) {
        Object token = null;
        try {
            token = new JSONObject(response).opt("data");
            Map<String, Object> claims = new JWTVerifier(CommonUtil.encryptionKey).verify((String) token);
            return new ObjectMapper().writeValueAsString(claims);
        } catch (Exception e) {
            Log.e(TAG, "decodeToJSON: " + e);
            return token instanceof String ? "{}" : response;
        }
    }
}
