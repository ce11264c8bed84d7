/*
 * Response type that WXEntryActivity's login request is parsed into.
 */
package com.calbevik.common.model.loginwx;

import com.calbevik.common.model.BaseModel;

public class LoginWXModel extends BaseModel<LoginWXData> {
}
