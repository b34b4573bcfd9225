/*
 * Two picture-quality special effects, told apart by declaration order.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPqSpecialEffect {
    EN_TCL_PQ_XVYCC,
    EN_TCL_PQ_HDR
}
