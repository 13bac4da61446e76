/*
 * Serializable model of an idol's page. It holds profile text, image URLs, works grouped by year,
 * a friend flag and a loosely typed configJson.
 */
package com.app.yuni.home.entity

import java.io.Serializable

data class IdolPageInfoEntity(
    val id: Long,
    val name: String,
    val nickname: String,
    val birthday: String,
    val avatarUrl: String,
    val halfBodyImageUrl: String,
    val chatBackgroundUrl: String,
    val detailBackgroundUrl: String,
    val occupation: String,
    val mbti: String,
    val zodiacSign: String,
    val birthplace: String,
    val authorizationCertificateUrl: String,
    val photoUrls: List<String>,
    val introduction: String,
    val works: List<IdolWorkYearGroup>,
    val description: String,
    val status: Int,
    val isFriend: Boolean,
    val configJson: Any?
) : Serializable {
    /** This page info with [isFriend] replaced (a copy, for the Java callbacks). */
    fun withFriend(isFriend: Boolean): IdolPageInfoEntity = copy(isFriend = isFriend)

    /**
     * No-arg constructor that builds an empty instance. id and status are 0, every string is
     * empty, both lists are empty, isFriend is false and configJson is null.
     */
    constructor() : this(
        0L,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        emptyList(),
        "",
        emptyList(),
        "",
        0,
        false,
        null
    )
}
