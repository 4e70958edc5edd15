/*
 * The kinds of RPC call; only UNARY exists here.
 */
package rpc;

public enum MethodType {
    UNARY
}
