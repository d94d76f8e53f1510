/*
 * Holds a single version string and carries no XML mapping annotations.
 */
package com.zaldarix.android.network.dto

data class ConfigDto(val version: String)
