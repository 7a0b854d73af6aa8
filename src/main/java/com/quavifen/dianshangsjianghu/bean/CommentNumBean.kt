/*
 * Holds a comment count and satisfaction as strings, and implements Serializable for Java
 * serialization.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

data class CommentNumBean(val comment_num: String, val satisfaction: String):Serializable
