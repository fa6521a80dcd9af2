package com.fenvolin.common.uni

/**
 * Told about the upload of a mini program package.
 */
interface OnUploadActionCallback
