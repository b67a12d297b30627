/*
 * A reply with only the status and message inherited from ResponseModel.
 */
package com.elrovo.Model;

public class Resend extends ResponseModel {
}
