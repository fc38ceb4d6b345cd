/*
 * Simple mutable holder pairing a name with an integer age.
 */
package com.quavania.net_monitor.detail.entity

class Student(var name: String, var age: Int)
