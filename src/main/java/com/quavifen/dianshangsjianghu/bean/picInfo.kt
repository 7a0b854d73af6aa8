package com.quavifen.dianshangsjianghu.bean

/**
 * The poster picture block of MemberProfit and Share2Bean; no screen reads a field of it.
 */
class picInfo
