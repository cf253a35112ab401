package com.solvidex.godixedriver.module.main.service;

/**
 * Notification helper that MyFirebaseMessagingService keeps a field of; it calls none of its members.
 */
public class NotificationUtils {
}
