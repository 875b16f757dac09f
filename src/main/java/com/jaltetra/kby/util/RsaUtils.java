/*
 * Wraps RSA encryption, decryption, signing and key generation, with keys passed around as encoded
 * strings. After codec.Base64Encoder.decode, public keys are read as X.509 and private keys as
 * PKCS#8. Input longer than one RSA block is handled in fixed chunks, 117 bytes when encrypting
 * and 128 when decrypting, and the results are concatenated in order. generateKeyPair returns a
 * map keyed by PUBLIC_KEY and PRIVATE_KEY, which getPublicKey, getPrivateKey and getKeyByName turn
 * back into strings.
 */
package com.jaltetra.kby.util;

import codec.Base64Encoder;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Rsa 加密
 */

public class RsaUtils {
    /**
     * 加密算法RSA
     */
    public static final String ALGORITHM = "RSA";

    /**
     * 加密填充方式
     */
    private static String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 签名算法
     */
    public static final String SIGNATURE_ALGORITHM = "MD5withRSA";

    /**
     * 获取公钥的key
     */
    public static String PUBLIC_KEY = "RSAPublicKey";

    /**
     * 获取私钥的key
     */
    private static final String PRIVATE_KEY = "RSAPrivateKey";

    /**
     * RSA最大加密明文大小
     */
    private static final int ENCRYPT_BLOCK_SIZE = 117;

    /**
     * RSA最大解密密文大小
     */
    private static final int DECRYPT_BLOCK_SIZE = 128;

    /**
     * 使用私钥解密
     *
     * @param encryData
     * @param privateKey
     * @return
     * @throws Exception
     */
    public static byte[] decryptByPrivateKey(byte[] encryData, String privateKey) throws Exception {
        //解码由Base64编码过的私钥,字节数组
        byte[] keyBytes = Base64Encoder.decode(privateKey);
        //构造PKCS8EncodedKeySpec对象
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        //指定加密算法
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        //取得私钥
        PrivateKey key = keyFactory.generatePrivate(keySpec);
        //对数据解密
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        // The cipher is created from keyFactory.getAlgorithm(), the bare name "RSA", so mode and
        // padding are left to the provider; decryptByPublicKey names TRANSFORMATION instead.
        cipher.init(Cipher.DECRYPT_MODE, key);

        int inputLen = encryData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            // Each doFinal call takes at most DECRYPT_BLOCK_SIZE bytes, the ciphertext size of one
            // block for a 1024-bit key like those from generateKeyPair. A 256-byte input is
            // decrypted as two blocks at offsets 0 and 128, and their plaintexts are appended in
            // order.
            if (inputLen - offSet > DECRYPT_BLOCK_SIZE) {
                cache = cipher.doFinal(encryData, offSet, DECRYPT_BLOCK_SIZE);
            } else {
                cache = cipher.doFinal(encryData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // offSet is recomputed from the block count i instead of being incremented, so it
            // always lands on a multiple of 128; the loop ends once offSet reaches inputLen.
            offSet = i * DECRYPT_BLOCK_SIZE;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();

        return decryptedData;
    }

    /**
     * 使用公钥解密
     *
     * @param encryData
     * @param publicKey
     * @return
     * @throws Exception
     */
    public static byte[] decryptByPublicKey(byte[] encryData, String publicKey) throws Exception {
        //解码由Base64编码过的公钥,字节数组
        byte[] keyBytes = Base64Encoder.decode(publicKey);
        //构造X509EncodedKeySpec对象
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        //指定加密算法
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        //取得公钥
        PublicKey key = keyFactory.generatePublic(keySpec);
        //对数据解密
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // This cipher uses TRANSFORMATION, RSA/ECB/PKCS1Padding, so PKCS#1 padding is stripped
        // from each block as it is decrypted.
        cipher.init(Cipher.DECRYPT_MODE, key);
        int inputLen = encryData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            // Uses the same 128-byte chunking as decryptByPrivateKey; a 384-byte input decrypts as
            // three blocks at offsets 0, 128 and 256.
            if (inputLen - offSet > DECRYPT_BLOCK_SIZE) {
                cache = cipher.doFinal(encryData, offSet, DECRYPT_BLOCK_SIZE);
            } else {
                cache = cipher.doFinal(encryData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * DECRYPT_BLOCK_SIZE;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }


    /**
     * 签名过程：对待签名数据进行签名计算 使用指定的algorithm生成sign
     *
     * @param data
     * @param privateKey
     * @return
     * @throws Exception
     */
    public static String signByPrivateKey(byte[] data, String privateKey) throws Exception {
        // Decodes the PKCS#8 private key, signs data with MD5withRSA and returns the signature
        // bytes through Base64Encoder.encode, which is the form verifyByPublicKey accepts as
        // msign.
        byte[] keyBytes = Base64Encoder.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(privateK);
        signature.update(data);
        return Base64Encoder.encode(signature.sign());
    }

    /**
     * 使用algorithm生成sign，验证数据合法签名
     *
     * @param data
     * @param publicKey
     * @param msign
     * @return
     * @throws Exception
     */
    public static boolean verifyByPublicKey(byte[] data, String publicKey, String msign)
            throws Exception {
        // Rebuilds the X.509 public key and checks the decoded msign against data. A mismatch
        // returns false, while a malformed key throws InvalidKeySpecException instead.
        byte[] keyBytes = Base64Encoder.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(keySpec);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initVerify(publicK);
        signature.update(data);
        return signature.verify(Base64Encoder.decode(msign));
    }

    /**
     * 公钥加密
     *
     * @param data
     * @param publicKey
     * @return
     * @throws Exception
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Base64Encoder.decode(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, publicK);
        // Input is cut into pieces of at most ENCRYPT_BLOCK_SIZE, 117 bytes, which is 128 minus
        // the 11 bytes PKCS#1 v1.5 padding needs for a 1024-bit key. Each piece becomes one
        // 128-byte block, so 250 bytes split as 117, 117 and 16 give 384 bytes that the decrypt
        // methods read back 128 at a time.
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > ENCRYPT_BLOCK_SIZE) {
                cache = cipher.doFinal(data, offSet, ENCRYPT_BLOCK_SIZE);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // Recomputing offSet from i keeps each piece starting on a multiple of 117.
            offSet = i * ENCRYPT_BLOCK_SIZE;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    /**
     * 私钥加密
     *
     * @param data
     * @param privateKey
     * @return
     * @throws Exception
     */
    public static byte[] encryptByPrivateKey(byte[] data, String privateKey) throws Exception {
        // Same chunking as encryptByPublicKey but with the private key; decryptByPublicKey reads
        // the resulting blocks back 128 at a time.
        byte[] keyBytes = Base64Encoder.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        Key privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, privateK);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > ENCRYPT_BLOCK_SIZE) {
                cache = cipher.doFinal(data, offSet, ENCRYPT_BLOCK_SIZE);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * ENCRYPT_BLOCK_SIZE;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    /**
     * 取得私钥
     *
     * @param keyMap
     * @return
     * @throws Exception
     */
    public static String getPrivateKey(Map<String, Object> keyMap) throws Exception {
        // Reads the Key that generateKeyPair stored under PRIVATE_KEY and returns its encoded
        // bytes, PKCS#8 for an RSA private key, through Base64Encoder.encode. A map without that
        // entry makes key.getEncoded() throw NullPointerException.
        Key key = (Key) keyMap.get(PRIVATE_KEY);
        return Base64Encoder.encode(key.getEncoded());
    }

    /**
     * 取得公钥
     *
     * @param keyMap
     * @return
     * @throws Exception
     */
    public static String getPublicKey(Map<String, Object> keyMap) throws Exception {
        // Works like getPrivateKey for the public key, whose encoding is X.509, the format the
        // encrypt, decrypt and verify methods decode.
        Key key = (Key) keyMap.get(PUBLIC_KEY);
        return Base64Encoder.encode(key.getEncoded());
    }

    /**
     * 当前秘钥
     * @param keyMap
     * @param keyName 秘钥键RSAPrivateKey||RSAPublicKey
     * @return
     * @throws Exception
     */
    public static String getKeyByName(Map<String, Object> keyMap,String keyName) throws Exception {
        // keyName is used as the map key as given, so it must match the name the entry was stored
        // under. A missing entry throws NullPointerException, and a value that is not a Key fails
        // the cast.
        Key key = (Key) keyMap.get(keyName);
        return Base64Encoder.encode(key.getEncoded());
    }

    /**
     * 初始化密钥
     *
     * @return
     * @throws Exception
     */
    public static Map<String, Object> generateKeyPair() throws Exception {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM);
        // 1024-bit keys give 128-byte cipher blocks, the size that DECRYPT_BLOCK_SIZE and
        // ENCRYPT_BLOCK_SIZE are set for.
        keyPairGenerator.initialize(1024);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        // PUBLIC_KEY is a non-final static, so the public key is stored under whatever value it
        // holds at this call, and getPublicKey must see the same value to find it.
        Map<String, Object> keyMap = new HashMap<String, Object>(2);
        keyMap.put(PUBLIC_KEY, publicKey);
        keyMap.put(PRIVATE_KEY, privateKey);
        return keyMap;
    }
}
