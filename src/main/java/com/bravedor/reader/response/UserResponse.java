/*
 * Response whose data is a User, the same type UserDao stores.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.db.User;
import com.bravedor.reader.response.base.Response;

public class UserResponse extends Response<User> {
}
