/*
 * A sign-up reply with only the status and message inherited from ResponseModel.
 */
package com.elrovo.Model;

public class ResponseSignUp extends ResponseModel {
}
