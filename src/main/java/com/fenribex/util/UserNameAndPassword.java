/*
 * Holds a user name and password pair and converts it to and from text. The parse overloads split
 * one string on a separator and accept only exactly two parts. format and toString print the pair
 * with the password masked.
 */
package com.fenribex.util;

public class UserNameAndPassword {

    public String userName;
    public String password;

    public UserNameAndPassword() {
    }

    public UserNameAndPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     * A null password prints as "null", and passwords of one or two characters are fully starred.
     * For example, "abc" becomes "a*c" and "secret" becomes "s****t", so the length still shows.
     */
    public static String format(String userName, String password) {
        String pwd;

        // mask all but the first and last characters of the password
        if (password == null) {
            pwd = "null";
        } else if (password.isEmpty()) {
            pwd = "";
        } else if (password.length() == 1) {
            pwd = "*";
        } else if (password.length() == 2) {
            pwd = "**";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(password.substring(0, 1));
            sb.append(stars(password.length() - 2));
            sb.append(password.substring(password.length() - 1));
            pwd = sb.toString();
        }
        return "[userName=" + userName + ", password=" + pwd + "]";
    }

    public static UserNameAndPassword parse(String userAndPwd) {
        return parse(userAndPwd, ":");
    }

    /**
     * String.split treats sep as a regular expression, and it drops trailing empty parts. So
     * "user:" yields one part and gives null, ":pwd" gives an empty user name, and "a:b:c" gives
     * null.
     */
    public static UserNameAndPassword parse(String userAndPwd, String sep) {
        if (userAndPwd != null && !userAndPwd.isEmpty()) {
            return parse(userAndPwd.split(sep));
        } else {
            return null;
        }
    }

    public static UserNameAndPassword parse(String[] p) {
        if (p != null && p.length == 2) {
            return new UserNameAndPassword(p[0], p[1]);
        } else {
            return null;
        }
    }

    public static String stars(int n) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < n; i++) {
            sb.append("*");
        }

        return sb.toString();
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Empty strings do not count as empty here; only a null user name or a null password does.
     */
    public boolean isEmpty() {
        return userName == null || password == null;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "UserNameAndPassword " + format(userName, password);
    }

}
