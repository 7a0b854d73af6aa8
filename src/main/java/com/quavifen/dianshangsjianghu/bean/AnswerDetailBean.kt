/*
 * Combines one Info object with a list of ProblemReply entries.
 */
package com.quavifen.dianshangsjianghu.bean

data class AnswerDetailBean(
    val info: Info,
    val problem_reply: List<ProblemReply>
)
