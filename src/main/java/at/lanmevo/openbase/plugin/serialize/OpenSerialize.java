package at.lanmevo.openbase.plugin.serialize;

import at.lanmevo.openbase.security.Base64Coder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * The serialization plugin allows to serialize and deserialize
 * java objects.
 */
public class OpenSerialize {

    private static Key key;
    private static Cipher cipher;

    static {
        setCiperKey("CHANGEME");
        try {
            cipher = Cipher.getInstance("DES");
        } catch (NoSuchAlgorithmException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NoSuchPaddingException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Serialize the given object to the given output stream.
     *
     * @param os the output stream where to write
     * @param object the serializable object
     * @return false if writing failed
     */
    public static synchronized boolean serialize(final OutputStream os, final Object object) {
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (InvalidKeyException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        }
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new GZIPOutputStream(new CipherOutputStream(os, cipher)));
            oos.writeObject(object);
            oos.flush();
            oos.close();
        } catch (IOException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException ex) {
                    Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return true;
    }

    /**
     * Serialize the given object to the given output stream
     * without the cipher.
     * @param os the output stream where to write
     * @param object the serializable object
     * @return false if writing failed
     */
    public static synchronized boolean serializeNoCipher(final OutputStream os, final Object object) {
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (InvalidKeyException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        }
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(os);
            oos.writeObject(object);
            oos.flush();
            oos.close();
        } catch (IOException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException ex) {
                    Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return true;
    }

    /**
     * Serialize the given object and return the result as base64 string.
     *
     * @param object the serializable object
     * @return the base64 string
     */
    public static String serialize(final Object object) {
        String result = null;
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(os);
            oos.writeObject(object);
            oos.flush();
            oos.close();
            result = new String(Base64Coder.encode(os.toByteArray()));
        } catch (IOException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException ex) {
                    Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        return result;
    }

    /**
     * Set a new cipher key.
     *
     * @param ciperKey the new crypt key
     */
    public static void setCiperKey(String ciperKey) {
        while (ciperKey.length() < 8) {
            ciperKey += "_";
        }
        ciperKey = ciperKey.substring(0, 8);
        key = new SecretKeySpec(ciperKey.getBytes(), "DES");
    }

    /**
     * Deserialize a object from a input stream
     *
     * @param <T> the class of the object that should be restored
     * @param is the source of the data
     * @param type the class reference
     * @return the deserialized object
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T deserialize(final InputStream is, final Class type) {
        try {
            cipher.init(Cipher.DECRYPT_MODE, key);
        } catch (InvalidKeyException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        }
        Object result = null;
        ObjectInputStream inSt = null;
        try {
            inSt = new ObjectInputStream(new GZIPInputStream(new CipherInputStream(is, cipher)));
            result = inSt.readObject();
            inSt.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (inSt != null) {
                try {
                    inSt.close();
                } catch (Exception ex) {
                    Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return (T) result;
    }

    /**
     * Deserialize a object from a input stream and avoids the cipher
     *
     * @param <T> the class of the object that should be restored
     * @param is the source of the data
     * @param type the class reference
     * @return the deserialized object
     */
    @SuppressWarnings("unchecked")
    public static <T> T deserializeNoCipher(final InputStream is, final Class type) {
        Object result = null;
        ObjectInputStream inSt = null;
        try {
            inSt = new ObjectInputStream(is);
            result = inSt.readObject();
            inSt.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (inSt != null) {
                try {
                    inSt.close();
                } catch (Exception ex) {
                    Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return (T) result;
    }

    /**
     * Deserialize a object from a string
     *
     * @param <T> the class of the object that should be restored
     * @param base64Data the source string of the data
     * @param type the class reference
     * @return the deserialized object
     */
    public static <T> T deserialize(final String base64Data, final Class type) {
        ByteArrayInputStream bais = new ByteArrayInputStream(Base64Coder.decode(base64Data));
        T out = deserializeNoCipher(bais, type);
        try {
            bais.close();
        } catch (IOException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        }
        return out;
    }

    /**
     * Makes a simple copy from the data
     *
     * @param <T> the type of the data
     * @param data the data
     * @param type the class object
     * @return the copy
     */
    @SuppressWarnings("unchecked")
    public static <T> T clone(final T data, final Class type) {
        ByteArrayOutputStream byteBit = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(byteBit);
            oos.writeObject(data);
            oos.close();
        } catch (IOException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException ex) {
                    Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        Object result = null;
        ObjectInputStream inSt = null;
        try {
            inSt = new ObjectInputStream(new ByteArrayInputStream(byteBit.toByteArray()));
            result = inSt.readObject();
            inSt.close();
        } catch (IOException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (inSt != null) {
                try {
                    inSt.close();
                } catch (IOException ex) {
                    Logger.getLogger(OpenSerialize.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return (T) result;
    }
}
