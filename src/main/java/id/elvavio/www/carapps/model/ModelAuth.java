/*
 * Holds the fields and exposes them only through getters. LoginActivity stores the whole object
 * with TinyDb under "user", which goes through Gson. Gson maps the fields by their names, so
 * renaming a field loses that value from a stored session.
 */
package id.elvavio.www.carapps.model;

/**
 * Answer of the auth calls: the logged-in user with the token that every other call sends.
 */
public class ModelAuth {
    boolean success;
    String msg;
    User user;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public User getUser() {
        return user;
    }

    /**
     * Kept whole inside the stored session, so all seven string fields are written to and read
     * back from preferences.
     */
    public static class User {
        String name, email, phone, alamat, npwp, foto, token;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getAlamat() {
            return alamat;
        }

        public String getNpwp() {
            return npwp;
        }

        public String getFoto() {
            return foto;
        }

        public String getToken() {
            return token;
        }
    }
}
