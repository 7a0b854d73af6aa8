/*
 * Pairs a comment-count object with evaluation entries; being Serializable, its field types must
 * serialize too.
 */
package com.quavifen.dianshangsjianghu.bean

import java.io.Serializable

data class RatingBean(val comment_num: CommentNumBean, val evaluation_info: List<EvaluationInfoBean>) :
    Serializable
