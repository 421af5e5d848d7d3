package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;

/**
 * The "ptext" object of a comment (the comment it replies to). No caller reads its keys yet.
 */
public class ReplyModel implements Serializable {
}
