// Replaces xUtils' DbException: the checked exception every DbUtils read and write declares.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
